/*
 * Checks the app's license when it starts. The activity shows a blurred screen with no title bar
 * and binds to the ArmInterface service; once connected, it calls executeArm with ARM_ID. A result
 * of 1 closes only this activity. Any other result shows an alert that cannot be cancelled, and
 * closing it also finishes the game activity held in UFO_GlovalVariable.UActivity. A failed bind
 * shows dialog 999, which does the same. Pressing Back or leaving the app also closes both
 * activities. The service connection is unbound after every executeArm call, whether it returned
 * or threw.
 */
package com.prinedex.ufoholic_glokr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lgt.arm.ArmInterface;

public class DRM_LGT extends Activity  {
	final Handler mHandler = new Handler();
	public static int timesAppLaunched = 0;
	static int drmGraceRun = 0;
	/**
	 * Set in onCreate to the instance most recently created.
	 */
	public static Activity myActivity;
	private ProgressBar progress;
	private TextView textview;
	private String ARM_ID = "YOUR_ARM_ID";
	/**
	 * Non-null while a bind is in place; runBindArmService binds only when this is null, and
	 * releaseService clears it.
	 */
	private ArmInterfaceConnection armCon;
	private ArmInterface armInterface;
	/**
	 * True from onServiceConnected until releaseService or onServiceDisconnected.
	 */
	private boolean bConnect;
	private boolean bInterface;
	private String version;
	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		System.out.println("+----------------------------------------+");
		System.out.println("|------------ DRMLicensing --------------|");
		System.out.println("+----------------------------------------+");

		// This must come before setContentView, or Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflate and set the layout view
		setContentView(R.layout.iap);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		myActivity = this;
		// Back button for IAP
		Button BtnBack = (Button)findViewById(R.id.backItemShop);
		// The iap layout has its own back button; it is hidden here, so Back is handled only
		// through onKeyDown.
		BtnBack.setVisibility(View.INVISIBLE);

		runArmService();

	}

	/**
	 * Only finishes this activity, which brings back the activity underneath; no Intent is started
	 * here.
	 */
	public  void callGameActivitIntent () {
		System.out.println("+--------------------------");
		System.out.println("|callGameActivitIntent()");
		System.out.println("+--------------------------");
		
		finish();

	}

	private void runArmService() {
		runBindArmService();
		
	}

	private void runBindArmService() {
		try {
			bInterface = true;
			if (armCon == null) {
				
				System.out.println("+--------------------------");
				System.out.println("|bind ARM Service");
				System.out.println("+--------------------------");
				
				armCon = new ArmInterfaceConnection();
				// BIND_AUTO_CREATE starts the service if needed. A false return means no service
				// answered the ArmInterface action, so the failure dialog is shown instead.
				if (bindService(new Intent(ArmInterface.class.getName()),
						armCon, Service.BIND_AUTO_CREATE) == false) {
					// ArmInterface 가 존재하지 않습니다.
					showDialog(999);
				}
			}
		} catch (Exception e) {
			
			System.out.println("+--------------------------");
			System.out.println("|bind ARM Service Exception");
			System.out.println("+--------------------------");
			
			
			showDialog(999);
			e.printStackTrace();
			releaseService();
		}
	}

	/**
	 * Unbinds only when a connection exists, so a second call does nothing; bInterface is cleared
	 * either way.
	 */
	private void releaseService() {
		if (armCon != null) {
			unbindService(armCon);
			armCon = null;
			bConnect = false;
		}
		bInterface = false;
	}

	class ArmInterfaceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder boundService) {
			// Reuses the interface set by an earlier connection; onServiceDisconnected resets it
			// to null.
			if (armInterface == null) {
				armInterface = ArmInterface.Stub.asInterface(boundService);
			}
			bConnect = true;

			try {
				// This is a binder call and may throw. In that case the stack trace is printed and
				// the connection released, with no dialog shown.
				int res = armInterface.executeArm(ARM_ID);
				// 에러넘버 에러 메세지 가이드 참조
				if (res != 1) {
					// onArmResult always builds a dialog, so this show always runs.
					Dialog dg = onArmResult(res);
					if (dg != null) {
						dg.show();
					}
				} else if (res == 1) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				releaseService();
				return;
			}

			releaseService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bConnect = false;
			armInterface = null;
		}
	}

	/**
	 * Builds dialogs requested through showDialog; ids it does not handle return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1111) {
			return new AlertDialog.Builder(this)
			.setTitle("약관 동의")
			.setMessage("개인정보 수집 및 이용안내에 동의해 주세요.")
			.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichButton) {
				}
			}).create();
		} else if (id == 999) {
			return new AlertDialog.Builder(this)

			.setTitle("ArmInterface bind 실패")

			.setMessage("ArmInterface 가 존재하지 않습니다.")

			.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int arg1,
						KeyEvent arg2) {
					// Runs on every key event the dialog receives, both down and up. Returning
					// false lets the event go on to other handlers.
					finish();
					UFO_GlovalVariable.UActivity.finish();
					return false;
				}
			}) .setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichButton) {
					finish();
					UFO_GlovalVariable.UActivity.finish();
				}
			}).create();
		} else {
			return null;
		}
	}

	/**
	 * Maps each listed code to a message; any other value, such as 0, gets the default message.
	 * Either way the dialog offers only paths that close both activities.
	 */
	protected Dialog onArmResult(int res) {
		Dialog rtn = null;
		String resMsg = "";

		switch (res) {
		case -268435452: // 사용권한이 확인되지 않았습니다.
			resMsg = "사용권한이 확인되지 않았습니다. 휴대폰의 컨텐츠관리자->어플리케이션 메뉴에서 com.lgt.arm을 다시 설치해 주세요.";
			break;

		case -268435448:
			resMsg = "사용권한이 확인되지 않았습니다. 다시 시도해 주세요.";
			break;

		case -268435447: // 구매이력이 확인되지 않습니다.
			resMsg = "구매이력이 확인되지 않았습니다. 고객센터(019114)로 문의하세요.";
			break;

		case -268435446: // OZ 스토어 사용권한이 등록되지 않았습니다
			resMsg = "OZ 스토어 사용권한이 등록되지 않았습니다. 가입 후 이용해주세요.";
			break;

		case -268435444: // 사용권한 확인 시간을 초과하였습니다.
			resMsg = " 사용권한 확인 시간을 초과하였습니다.다시 시도해주세요.";
			break;

		case -268435443: // 사용권한이 등록되지 않습니다.
			resMsg = "어플리케이션의 사용권한이 등록되지 않았습니다. 고객센터(019114)로 문의하세요.";
			break;

		case -268435442:
			resMsg = "사용권한을 확인할 수 없습니다. 다시 시도해 주세요.";
			break;

		case -268435439: // 단말 사용권한 확인할 수 없습니다
			resMsg = "단말의 사용권한을 확인할 수 없습니다.";
			break;

		case -268435438:
			resMsg = "어플리케이션의 사용권한을 확인할 수 없습니다. 고객센터(019114)로 문의하세요.";
			break;

		case -268435437: // 서비스 연결 이 어렵습니다. 데이터 네트워크를 연결하세요.
			resMsg = "서비스 연결이 어렵습니다. 네트워크 설정을 WiFi 또는 3G로 설정하시고 잠시 후 다시 시도해주세요.";
			break;

		case -268435436: // 사용권한이 확인되지 않았습니다.
			resMsg = " 사용권한이 확인되지 않았습니다. 휴대폰의 컨텐츠관리자->어플리케이션 메뉴에서 com.lgt.arm을 다시 설치해 주세요.";
			break;

		default:
			resMsg = "예상치 못한 오류입니다. 다시 시도해 주세요.";
			break;
		}

		rtn = new AlertDialog.Builder(this)

		.setTitle("ALERT!")

		.setMessage(resMsg)

		.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1,
					KeyEvent arg2) {
				finish();
				UFO_GlovalVariable.UActivity.finish();
				return false;
			}
		}).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {

				finish();
				UFO_GlovalVariable.UActivity.finish();
			}
		}).create();
		// Stops Back or an outside touch from dismissing the dialog by itself; the key listener
		// above still sees the key and closes both activities.
		rtn.setCancelable(false);
		return rtn;
	}

	@Override
	protected void onUserLeaveHint() {
		// Leaving through Home also closes the game activity, so neither stays open in the
		// background after this screen has been left.
		finish();
		UFO_GlovalVariable.UActivity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			UFO_GlovalVariable.UActivity.finish();
			// Returning true consumes Back, so the default handling in super does not also run.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/* Called when your activity's onPause() method is called */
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
}
