package net.daum.mobilead;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.daum.mobilead.protocol.AdRefreshTask;
import net.daum.mobilead.protocol.AdUpdater;
import net.daum.mobilead.protocol.AdWebView;
import net.daum.mobilead.protocol.MobileAd;

/*
 * 배너 광고 View.
 * resume() 으로 AdRefreshTask 를 시작 (보이는 동안 getRequestInterval() 초마다 광고 요청), pause() 로 멈춘다.
 * 받은 광고는 updateAd 로 보여주고, 결과는 AdHttpListener 로 알린다.
 */
public class MobileAdView extends LinearLayout {

	private static final int REQUEST_INTERVAL = 60;

	private AdHttpListener adListener = null;
	private AdRefreshTask refreshTask = null;
	private MobileAd ad = null;

	public MobileAdView(Context context) {
		super(context);
		refreshTask = new AdRefreshTask(this, new AdUpdater() {
			@Override
			public void updateAd(MobileAd ad) {
				MobileAdView.this.updateAd(ad);
			}
		});
	}

	public void setAdListener(AdHttpListener listener) {
		adListener = listener;
	}

	public void resume() {
		refreshTask.resume();
	}

	public void pause() {
		refreshTask.pause();
	}

	public boolean hasAd() {
		return ad != null;
	}

	public int getRequestInterval() {
		return REQUEST_INTERVAL;
	}

	public String getUserAgent() {
		return System.getProperty("http.agent");
	}

	/*
	 * 새 광고 표시: "H" 는 AdWebView, 이미지 광고는 (광고 종류 이미지 +) 아이콘/배너 이미지, 배경 이미지.
	 */
	void updateAd(MobileAd newAd) {
		removeAllViews();
		if (newAd.type().equalsIgnoreCase("H")) {
			AdWebView webView = new AdWebView(getContext());
			webView.loadDataWithBaseURL(null, newAd.html(), "text/html", "utf-8", null);
			addView(webView);
		} else {
			if (newAd.ctypeimg() != null) {
				addView(imageView(newAd.ctypeimg()));
			}
			addView(imageView(newAd.img()));
		}
		setBackgroundDrawable(newAd.bgimg() == null ? null
				: new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(newAd.bgimg(), 0, newAd.bgimg().length)));
		ad = newAd;
		if (adListener != null) {
			adListener.didDownloadAd_AdListener();
		}
	}

	private ImageView imageView(byte[] data) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		return imageView;
	}

	public void failedDownloadAd(int sdkError, String message) {
		if (adListener != null) {
			adListener.failedDownloadAd_AdListener(sdkError, message);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		refreshTask.destroy();
		super.onDetachedFromWindow();
	}
}
