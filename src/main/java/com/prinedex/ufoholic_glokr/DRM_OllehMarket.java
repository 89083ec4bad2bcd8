/*
 * Runs a licence check through KafManager when this activity starts, and keeps a passed check in
 * shared preferences so that later launches close this screen at once. onCreate shows the layout,
 * blurs what lies behind and calls runArmService. runArmService reads the "DRM_OK" flag and calls
 * the inner KafManagerInitializer only while that flag is false. A result of zero stores the flag
 * and finishes the activity. Any other result or caught exception is mapped to a negative code
 * whose alert, on OK or any key, finishes this activity and also UFO_GlovalVariable.UActivity.
 */
package com.prinedex.ufoholic_glokr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.kaf.GeneralException;
import com.kaf.KafManager;

public class DRM_OllehMarket extends Activity
{
	private String TAG = "DRM_OllehMarket";
	private String PREFS_NAME = "CatchIt!";
	/**
	 * This is a non-static inner class, so its methods use this activity's preferences, dialog
	 * builder and finish().
	 */
	private KafManagerInitializer kafManagerInitializer = new KafManagerInitializer();
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);			
		
		// The same constant is passed as both the flags and the mask, so only the blur-behind bit
		// is changed.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		System.out.println("+----------------------------------------+");
		System.out.println("|------------ DRMLicensing --------------|");
		System.out.println("+----------------------------------------+");
		
		runArmService();
	}
	private void runArmService() {
		// Mode 0 is Context.MODE_PRIVATE, and the file name and key match the ones written after a
		// successful Initialize.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		boolean bOK = settings.getBoolean("DRM_OK", false);
		
		if(bOK ==  false) {		
		
			kafManagerInitializer.Initialize(DRM_OllehMarket.this, 1);
		}
		else
			finish();
	}
	
	/**
	 * Codes -1 to -8 each pick a fixed message, and any other id leaves the message null. The
	 * dialog ends the check in both its exits.
	 */
	protected Dialog getKafArmDialogue(int id)	{
		String message = null;
		
		switch(id){
			case -1:
				message = "오류가 발생하였습니다. 잠시 후, 다시 실행하세요.";				
				break;
			case -2:
				message = "USIM을 장착후 프로그램을 실행해 주세요.";
				break;
			case -3:
				message = "불법복제 프로그램 입니다. 게임을 종료합니다.";
				break;
			case -4:
				message = "KAF가 설치되어 있지 않습니다. 게임을 종료합니다.";
				break;
			case -5:								
				message = "잠시후에 게임을 다시 실행하여 주십시오. 게임을 종료합니다.";
				break;
			case -6:
				message = "잘못된 접근으로 인한 오류입니다. 게임을 종료합니다.";
				break;
			case -7:								
				message = "매개변수가 잘못되었습니다. 게임을 종료합니다.";
				break;
			case -8:
				message = "일반오류. 게임을 종료합니다.";
				break;
		}

		Dialog rtn = new AlertDialog.Builder(
				DRM_OllehMarket.this).setTitle("ALERT!").setMessage(message)
				.setOnKeyListener(new DialogInterface.OnKeyListener(){    
					// Fires on any key event, down or up, while the dialog is open.
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {    
						DRM_OllehMarket.this.finish();
						UFO_GlovalVariable.UActivity.finish();
						// Returning false leaves the key event unconsumed after both activities
						// are asked to finish.
						return false;
					}  
				}) 
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						DRM_OllehMarket.this.finish();
						UFO_GlovalVariable.UActivity.finish();
						
					}
				}).create();
		// Non-cancelable, so Back cannot dismiss the alert without going through the listeners
		// above.
		rtn.setCancelable(false);
		return rtn;
	}

	
	@Override
	public void onPause() {
		super.onPause();
		Log.i("DRMLicensing", "onPause()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("DRMLicensing", "onDestroy()");

		
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onStart() {
		super.onStart();
	
	}
	
	
	public class KafManagerInitializer
	{	
		/**
		 * Holds the most recently shown alert and is replaced on each failure.
		 */
		Dialog _dialog;
		
		/**
		 * Shows the same -5 retry message as the catch-all branch of Initialize.
		 */
		public void ShowTimeOutDialog()	{
			_dialog = getKafArmDialogue(-5);
			_dialog.show();
		}
			
		/**
		 * KafManager를 Initialize시킨다.
		 * @return : 스트링으로 결과값 리턴
		 */
		public String Initialize(Context ct, int copyRight) {
			int result;
			String sResult = "";

			KafManager kafManager = KafManager.getInstance();
			try	{	
				result = kafManager.Initialize(ct, copyRight);
				if(result == 0)	{
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
					SharedPreferences.Editor prefEditor = settings.edit();
					prefEditor.putBoolean("DRM_OK", true);
					// commit() writes synchronously before finish(), so the next runArmService
					// call reads true and skips the check.
					prefEditor.commit();
					DRM_OllehMarket.this.finish();
					
				}
				else if(result == -1) {
					_dialog = getKafArmDialogue(-1);
					_dialog.show();

					// sResult is only returned to the caller, and it stays empty on success.
					sResult = "##### Result : " + result;
				}
				else if(result == -2) {

					_dialog = getKafArmDialogue(-2);
					_dialog.show();
					
					sResult = "##### Result : " + result;
				}
				else if(result == -3) {

					_dialog = getKafArmDialogue(-3);
					_dialog.show();						
			
					sResult = "########### Result : " + result;
				}
				else if(result == -4) {

					_dialog = getKafArmDialogue(-4);
					_dialog.show();						
					
					sResult = "########### Result : " + result;
				}
				else {
					/*
						실패 케이스에는 시간을 갖고 재시도 해달라고 얘기해준다.
					 * */

					_dialog = getKafArmDialogue(-5);
					// Any result outside 0 to -4, for example 1 or -9, falls here and shows the -5
					// "retry later" message.
					_dialog.show();

					sResult = "########### Result : " + result;
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				
				// Each exception type maps to its own code: IllegalAccessException to -6,
				// IllegalArgumentException to -7 and GeneralException to -8.
				_dialog = getKafArmDialogue(-6);
				_dialog.show();

				sResult = "############ IllegalAccessException";
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				_dialog = getKafArmDialogue(-7);
				_dialog.show();

				sResult = "################### IllegalArgumentException";
			} catch (GeneralException e) {
				e.printStackTrace();
				_dialog = getKafArmDialogue(-8);
				_dialog.show();

				sResult = "#################### GeneralException";
			}
			
			return sResult;
		}

	}

	


}
