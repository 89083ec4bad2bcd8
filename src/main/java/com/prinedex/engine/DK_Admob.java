package com.prinedex.engine;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.R;

public class DK_Admob implements AdListener {
	private static Handler mHandler = null;
	private static Activity mActivity;
	private static FrameLayout f;
	public static AdView adView = null;
	public static LinearLayout AdViewLayout = null;
	private static FrameLayout.LayoutParams pl;
	private static boolean isShow = false;

    public DK_Admob(Activity activity) {  //애드몹 초기 생성시 호출될 클래스 
    	mHandler = new Handler();
    	mActivity = activity;
		mHandler.post(new Runnable() {
			public void run() {
				try {
					AdViewLayout = (LinearLayout)mActivity.findViewById(R.id.admobLayout); //애드몹을 위치시킬 LinearLayout
			    	AdViewLayout.setVisibility(View.VISIBLE);
					adView = new AdView(mActivity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");  //애드몹 아이디값
					AdViewLayout.addView(adView); 
					AdViewLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
					adView.loadAd(new AdRequest()); 
		        	adView.setAdListener(DK_Admob.this);
					adView.setVisibility(View.INVISIBLE);
					isShow = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}    
	public void onReceiveAd(Ad ad) {
		System.out.print(ad);
	}

	public void onLeaveApplication(Ad ad) {  }

	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {  //에드몹이 정상적으로 호출되지 않을 경우 Error 반환
		System.out.print(error);
	}

	public void onPresentScreen(Ad ad) {  }
	public void onDismissScreen(Ad ad) {  }
	
    public static void showAdView(final int align) {  
    	if (mHandler != null) {
    		mHandler.post(new Runnable() {
    			public void run() {
    				if (adView != null) {  
		    			AdViewLayout.setGravity(align);
    					adView.setVisibility(View.VISIBLE);
    					isShow = true;
    					pl = (FrameLayout.LayoutParams) AdViewLayout.getLayoutParams();
						pl.topMargin = 0;  
						AdViewLayout.setLayoutParams(pl);  
    				}
    			}
    		}); 
    	}
    }
    
    public static void hideAdView() {   //애드몹 비활성화 시킬 함수
    	if (mHandler != null) {
    		mHandler.post(new Runnable() {
    			public void run() {
    				if (adView != null) {
		    			adView.setVisibility(View.INVISIBLE); //adivew를 invisible 상태로 바꿊준다. 이때 pl값을 조정해서 마켓팅 광고등의 배너처럼 구현할 수도 있다.
		    			isShow = false;
    				}
    			}
    		});
    	}
    }
    

}
