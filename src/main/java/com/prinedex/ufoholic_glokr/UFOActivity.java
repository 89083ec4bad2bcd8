/*
 * Runs the game: the activity builds a full-screen OpenGL view driven by the cocos2d director,
 * lays a banner ad over it, loads sound and sprite sheets, then starts the logo scene. The
 * activity, a main-thread handler, the ad view and the purchase index live in UFO_GlovalVariable,
 * so scenes and dialog callbacks can reach them. A store check in onCreate can start a license
 * check whose callback drives the license dialogs built in onCreateDialog, and a sign-in activity
 * reports back through onActivityResult to retry the check. Coin purchases go from one of three
 * confirmation dialogs to a billing activity, whose result credits coins and returns to the item
 * shop. Pause, focus and call-state events pause and resume drawing and background music, and
 * onDestroy clears engine state and ends the process.
 */
package com.prinedex.ufoholic_glokr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prinedex.engine.EF_Context;
import com.prinedex.engine.EF_Device;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.tappay.ActMain;
import com.lg.apps.cubeapp.coconut.client.LGLicenseChecker;
import com.lg.apps.cubeapp.coconut.client.LGLicenseCheckerCallback;
import com.lg.apps.cubeapp.coconut.client.LGLicenseObfuscator;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.skt.arm.aidl.IArmService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;



public class UFOActivity extends Activity implements
		net.daum.mobilead.AdHttpListener {


	/**
	 * Called by the banner view when an ad fails to load; it only prints the error number and
	 * message, and the game keeps running without a banner.
	 */
	public void failedDownloadAd_AdListener(int errorno, String errMsg) {
		System.out.println("errorno: " + errorno + ", errMsg:" + errMsg);
	}

	public void didDownloadAd_AdListener() {

	}

	public static List<Achievement> achievements = null;
	public static List<Leaderboard> leaderboards = null;

	private CCGLSurfaceView mGLSurfaceView;
	public SceneLogo sceneLogo;

	String BP_IP = null;
	int BP_Port = 0;
	Boolean bPaid = false;
	final int nDlgBasic = 100;
	final int nDlgPayment = 101;
	Button btBasic = null;
	Button btPayment = null;
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this activity and a handler bound to the main thread before anything else
		// runs, because the purchase dialogs start billing through UFO_GlovalVariable.UActivity
		// and startApplication posts to mHandler.
		UFO_GlovalVariable.UActivity = this;
		UFO_GlovalVariable.mHandler = new Handler();

		// compareTo returns 0 only for equal strings, so a branch runs only when the fixed store
		// code matches its store id. The first branch builds the license checker from the key,
		// salt, package name and device id and starts the check; the other two open a store DRM
		// activity on top of this one.
		if ("GLO".compareTo("LGW") == 0) {
			mLicenseCheckerCallback = new MyLicenseCheckerCallback();
			mChecker = new LGLicenseChecker(this,BASE64_PUBLIC_KEY,new LGLicenseObfuscator(SALT, this.getPackageName(),Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID)));
			doCheck();	
		}else if("GLO".compareTo("KTF") == 0) {
			Intent intent = new Intent(this, DRM_OllehMarket.class);
			this.startActivity(intent);
		}else if("GLO".compareTo("LGT") == 0) {
			Intent intent = new Intent(this, DRM_LGT.class);
			this.startActivity(intent);
		}


		Map<String, String> commonAttributes = new HashMap<String, String>();

		{
			// Window features must be requested before setContentView, or Android throws, so the
			// title and flag setup has to stay ahead of the content calls below.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// The GL surface is the main content, and the director draws every scene into it; the
			// ad layout is added over it as a second content view.
			mGLSurfaceView = new CCGLSurfaceView(this);
			setContentView(mGLSurfaceView);
			


			
			UFO_GlovalVariable.linearLayout = null;
			UFO_GlovalVariable.linearLayout = new LinearLayout(this);

			AdConfig.setClientId("TestClientId");

			// The banner registers this activity as its listener, so load results arrive in the
			// two AdHttpListener methods above.
			UFO_GlovalVariable.adView = new MobileAdView(this);
			UFO_GlovalVariable.adView.setGravity(Gravity.CENTER_HORIZONTAL);
			UFO_GlovalVariable.adView.setAdListener(this);
			UFO_GlovalVariable.adView.setVisibility(View.VISIBLE);
			UFO_GlovalVariable.adView.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			
			UFO_GlovalVariable.linearLayout.addView(UFO_GlovalVariable.adView);
			
			// The ad layout is as tall as the display and at most 480 pixels wide, with its
			// content pushed to the bottom centre. For a display height of 320 the width is 320;
			// for a height of 800 it is capped at 480.
			addContentView(UFO_GlovalVariable.linearLayout, 
					new LinearLayout.LayoutParams(
					(getWindowManager().getDefaultDisplay().getHeight() < 480 ? getWindowManager().getDefaultDisplay().getHeight() : 480), 
					getWindowManager().getDefaultDisplay().getHeight()));
			UFO_GlovalVariable.linearLayout.setVerticalGravity(Gravity.BOTTOM);
			UFO_GlovalVariable.linearLayout.setHorizontalGravity(Gravity.CENTER);
			
			// The director must be attached to the view before it is configured and before a scene
			// runs. Scenes use a 480 by 320 design size, and an interval of 1/60 second asks for
			// 60 frames per second.
			CCDirector.sharedDirector().attachInView(mGLSurfaceView);

			CCDirector.sharedDirector().setScreenSize(480, 320);
			CCDirector.sharedDirector().setDeviceOrientation(1);
			CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);

			// The engine context is set before sound and sprites load, and every sheet is loaded
			// before the first scene starts. Each SPR_ constant is the slot that the named sheet
			// fills.
			EF_Context.EF_SetContext(this);
			EF_Device.EF_GetInstance().EF_InitSound(
					getApplicationContext(), UFO_GlovalVariable.LEN_BGM, UFO_GlovalVariable.LEN_EFFECT);

			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_GAME, "ufo");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_MENU, "stage");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_HUMAN_BLUE, "human_blue");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_HUMAN_RED, "human_red");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_HUMAN_YELLOW, "human_yellow");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_HUMAN_GREEN, "human_green");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_HUMAN_VIOLET, "human_violet");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_HUMAN_WHITE, "human_white");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_UI, "ui");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_TITLE, "title");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_INTRO, "toon");
			EF_Graphics.EF_GetGraphics().EF_LoadSprite(
					getApplicationContext(), UFO_GlovalVariable.SPR_TROPHY, "trophy");

			// runWithScene starts the first scene; every later scene change in this class uses
			// replaceScene.
			CCScene scene = SceneLogo.scene();
			CCDirector.sharedDirector().runWithScene(scene);

			// Call-state events pause and resume the background music; see MyPhoneStateListener.
			MyPhoneStateListener phoneListener = new MyPhoneStateListener();
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneListener,
					PhoneStateListener.LISTEN_CALL_STATE);


		}
	}

	/**
	 * Each message array holds English, Korean and Japanese text at indexes 0, 1 and 2, and the
	 * dialogs below always read index 1.
	 */
	String[] checklicense_dialog_message = { "Progressing...", "처리중…",
			"進行中…" };
	String[] unlicensed_dialog_message = {
			"No matching records found in your purchase history",
			"구매 내역과 일치하는 기록이 없습니다.", "購入履歴の記録が見つかりません。" };
	String[] no_lgworld_dialog_message = {
			"Please install latest version of  LG World to verify this app.",
			"이 어플리케이션을 검증하기 위하여 LG SmartWorld 최신버전을 설치하여 주십시요.",
			"このアプリケーションを確認するためには LG SmartWorldに最新バージョンをインストールしてください。" };
	String[] no_network_dialog_message = { "Please check your network connection.",
			"네트워크 연결상태를 확인 해주세요.", "ネットワークの状態をご確認ください。" };
	String[] warning_dialog_message = {
			"Service not available. Please try again.",
			"서비스를 이용할 수 없습니다. 잠시 후 다시 시도해주세요.",
			"サービスをご利用できません。再度お試しください。" };

	/**
	 * Marks results from the sign-in activity in onActivityResult; it must stay different from
	 * request code 1, which billing uses.
	 */
	private final static int mRequestCode = 230866;
	private String TAG = "LGCoconut";
	/**
	 * Holds the most recent license dialog made in onCreateDialog.
	 */
	private Dialog mDialog = null;

	/**
	 * Non-null while the ARM service is bound or being bound; runService and releaseService use it
	 * as the bound flag.
	 */
	private ArmServiceConnection armCon;

	/**
	 * Ids for the license dialogs, kept apart from id 0 for ARM notices and from 1001 to 1003 for
	 * coin purchases.
	 */
	private final static int DIALOG_PROGRESSING = 0x100;
	private final static int DIALOG_NOLICENSED = 0x101; 
	private final static int DIALOG_NOLGWORLD = 0x102;
	private final static int DIALOG_NONETWORK = 0x103;
	private final static int DIALOG_WARNING = 0x104;
	
	private LGLicenseCheckerCallback mLicenseCheckerCallback; 
	private LGLicenseChecker mChecker; 	
	// placeholder salt; replace with the app's own values
	private static final byte[] SALT = new byte[] { 
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 
	};
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final String DOWNLOADURL_OF_LGWORLD = "www.lgmobile.co.kr/cyon/mobile/contents/downloadLGApps.dev?apptype=CONTENT"; 

	public void onStart() {
		super.onStart();
	}

	/**
	 * Pausing stops drawing and music. They resume in onWindowFocusChanged, not onResume, so the
	 * game restarts only once the window has focus again.
	 */
	public void onPause() {

		super.onPause();
		CCDirector.sharedDirector().pause();
		EF_Device.EF_GetInstance().EF_PauseBGM();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	public void EF_UnlockAchivement(int inxAch) {
	}

	/**
	 * Handles two callers: request code 1 from the billing activity and mRequestCode from the
	 * sign-in activity. Any other code is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		

		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				String resultCode1 = data.getStringExtra("RESULT_CODE");
				String orderID = data.getStringExtra("ORDER_NO");
				// Credits coins by the pack index the shop set: 0 adds 1000, 1 adds 2500 and 2
				// adds 5000, matching dialogs 1001 to 1003. Any other index adds nothing but still
				// saves. For example, 300 coins with index 1 become 2800 and are saved before the
				// shop scene reloads.
				if (UFO_GlovalVariable.inxIAP == 0)
					TAG_Config.GetConfig().totalCoin += 1000;
				else if (UFO_GlovalVariable.inxIAP == 1)
					TAG_Config.GetConfig().totalCoin += 2500;
				else if (UFO_GlovalVariable.inxIAP == 2)
					TAG_Config.GetConfig().totalCoin += 5000;
				TAG_Config.GetConfig().SaveConfig();
				CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
			} else {
				// A cancelled or failed payment also reloads the shop scene, so the player returns
				// there on both paths.
				CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
				Log.d(TAG, "User canceled!!!!");
			}
			break;
		// A successful sign-in runs the license check again; a cancelled sign-in closes the
		// activity.
		case mRequestCode:
			if (resultCode == RESULT_OK) {
				Log.d(TAG, "sign-in success");
				doCheck();
			} else {
				Log.d(TAG, "User canceled");
				finish();
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Resumes only when focus comes back, which also covers returning from dialogs, billing or
		// sign-in activities that took focus.
		if (hasFocus) {
			EF_Device.EF_GetInstance().EF_ResumeBGM();
			CCDirector.sharedDirector().resume();
		}
	}

	/**
	 * Back does not close the activity, because super is not called; it only sets a flag for the
	 * game code to handle.
	 */
	public void onBackPressed() {
		UFO_GlovalVariable.keyBufBack = true;
	}

	/**
	 * Stops the director, clears the engine context and the stage, world and config singletons,
	 * then exits the process so no static state carries into the next launch.
	 */
	public void onDestroy() {
		super.onDestroy();

		CCDirector.sharedDirector().end();

		EF_Context.EF_ClearContext();

		TAG_Stage.ClearStage();
		TAG_World.ClearWorld();
		TAG_Config.ClearConfig();

		System.exit(0);

	}


		/**
		 * Binds only when no connection is held and returns true when bindService accepts the
		 * bind. In every other case it releases the connection and returns false: a connection
		 * already held, a refused bind, or an exception. So a second call while bound unbinds the
		 * first connection.
		 */
		private boolean runService() {
		try {
			
			if (armCon == null) {
				armCon = new ArmServiceConnection();
				boolean conRes = bindService(new Intent(IArmService.class.getName()), armCon, BIND_AUTO_CREATE);
				if(conRes == true) return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		releaseService();
		return false;
	}
	
	/**
	 * Does nothing when no connection is held, so it can be called more than once; it clears both
	 * the connection and the service proxy.
	 */
	private void releaseService() {
		if ( armCon != null ) {
			unbindService(armCon);
			armCon = null;
			service = null;
		}
	}

	/**
	 * App id sent to executeArm; resMsg carries the text shown by dialog 0.
	 */
	private String AID = "YOUR_ARM_APP_ID";
	private IArmService service;
	private String resMsg;
	/**
	 * Runs the license call as soon as the service binds, then unbinds.
	 */
	class ArmServiceConnection implements ServiceConnection {
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder boundService) {
			// The proxy is built only when none exists; onServiceDisconnected and releaseService
			// clear it, so the next connection builds a new one.
			if (service == null) 
				service = IArmService.Stub.asInterface((IBinder)boundService);
			try {
				int res = service.executeArm(AID);
				
				// result codes of the ARM license service; 1 means the license is valid
				switch (res) {
				case 0xF000000D:
					resMsg = "어플리케이션의 라이선스 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(0D)";
					break;
				case 0xF000000C:
					resMsg = "일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시요.(0C)";
					break;
				case 0xF000000E:
					resMsg = "일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시요.(0E)";
					break;
				case 0xF0000008:
					resMsg = "일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시요.(08)";
					break;
				case 0xF0000011:
					resMsg = "핸드폰 번호를 확인할 수 없습니다. USIM 장착여부 확인 및 USIM 잠금이 된 경우 해제를 해주시기 바랍니다.(11)";
					break;
				case 0xF000000A:
					resMsg = "Tstore 미가입된 단말입니다. 가입 후 이용을 해주시기 바랍니다.(0A)";
					break;
				case 0xF0000012:
					resMsg = "어플리케이션의 라이선스 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(12)";
					break;
				case 0xF0000004:
					resMsg = "일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시요.(04)";
					break;
				case 1:
					releaseService();
					return;
				case 0xF0000009:
					resMsg = "상품 구매내역 확인에 실패하였습니다. 자세한 사항은 고객센터로 문의 바랍니다.(09)";
					break;
				}
				// Each listed failure code sets resMsg before this dialog is shown, and the
				// connection is released afterwards at the end of the method.
				showDialog(0);
			} catch (Exception e) {
				e.printStackTrace();
				releaseService();
				resMsg = "서비스 실행 실패";
				showDialog(0);
				return;
			}
			releaseService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	}

	/**
	 * Ids 0 and 1001 to 1003 return their dialog straight away and skip the setup at the end. The
	 * license ids break out of the switch and get that setup. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case 0:
			// license failure notice; any way of closing it exits the app
			return new AlertDialog.Builder(this)
					.setTitle("알 림")
					.setIcon(R.drawable.alert_dialog_icon)
					.setMessage(resMsg)
					.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface dialog) {
							System.exit(0);
						}
					})
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							System.exit(0);
							return false;
						}
					})
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							System.exit(0);
						}
					}).create();

		// Confirms the first coin pack, 1000 coins for 900 won. Cancelling and the neutral button
		// both dismiss the dialog and reload the shop scene.
		case 1001:
			{
			int cash = 900;
			int coin = 1000;
			return new AlertDialog.Builder(this)
					.setTitle("코인 구매")
					.setMessage(coin + "코인을 충전하시겠습니까?" + " 현금 " + cash + "원이 결제됩니다.")
					.setIcon(R.drawable.alert_dialog_icon)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							dismissDialog(1001);
							CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
						}
					})
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// This comparison is always true, so confirming takes this branch. It
							// opens the billing activity in direct-billing mode, with the item
							// parameter chosen by inxIAP, and waits for a result under request
							// code 1, which onActivityResult turns into coins. The other branches
							// open store activities without waiting for a result.
							if ("GLO".compareTo("GLO") == 0) {
								Intent intent = new Intent(UFO_GlovalVariable.UActivity, ActMain.class);
								intent.putExtra("FOR_BILL", "Y");
								intent.putExtra("FOR_BILL_DIRECT", "Y");
								if (UFO_GlovalVariable.inxIAP == 0)
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_1");
								else if (UFO_GlovalVariable.inxIAP == 1)
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_2");
								else
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_3");
								UFO_GlovalVariable.UActivity.startActivityForResult(intent, 1);
							} else if ("GLO".compareTo("KTF") == 0) {
								Intent intent = new Intent(UFOActivity.this, IAB_KTF.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							} else if ("GLO".compareTo("LGT") == 0) {
								Intent intent = new Intent(UFOActivity.this, IAB_LGT.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							} else {
								Intent intent = new Intent(UFOActivity.this, IAPModule.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							}
						}
					})
					.setNeutralButton("취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(1001);
							CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
						}
					}).create();
			}

		// Same flow for the second pack, 2500 coins for 1900 won. The billing parameter still
		// follows inxIAP, not this dialog's id.
		case 1002:
			{
			int cash = 1900;
			int coin = 2500;
			return new AlertDialog.Builder(this)
					.setTitle("코인 구매")
					.setMessage(coin + "코인을 충전하시겠습니까?" + " 현금 " + cash + "원이 결제됩니다.")
					.setIcon(R.drawable.alert_dialog_icon)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							dismissDialog(1002);
							CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
						}
					})
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if ("GLO".compareTo("GLO") == 0) {
								Intent intent = new Intent(UFO_GlovalVariable.UActivity, ActMain.class);
								intent.putExtra("FOR_BILL", "Y");
								intent.putExtra("FOR_BILL_DIRECT", "Y");
								if (UFO_GlovalVariable.inxIAP == 0)
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_1");
								else if (UFO_GlovalVariable.inxIAP == 1)
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_2");
								else
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_3");
								UFO_GlovalVariable.UActivity.startActivityForResult(intent, 1);
							} else if ("GLO".compareTo("KTF") == 0) {
								Intent intent = new Intent(UFOActivity.this, IAB_KTF.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							} else if ("GLO".compareTo("LGT") == 0) {
								Intent intent = new Intent(UFOActivity.this, IAB_LGT.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							} else {
								Intent intent = new Intent(UFOActivity.this, IAPModule.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							}
						}
					})
					.setNeutralButton("취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(1002);
							CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
						}
					}).create();
			}

		// Same flow for the third pack, 5000 coins for 2900 won.
		case 1003:
			{
			int cash = 2900;
			int coin = 5000;
			return new AlertDialog.Builder(this)
					.setTitle("코인 구매")
					.setMessage(coin + "코인을 충전하시겠습니까?" + " 현금 " + cash + "원이 결제됩니다.")
					.setIcon(R.drawable.alert_dialog_icon)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							dismissDialog(1003);
							CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
						}
					})
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if ("GLO".compareTo("GLO") == 0) {
								Intent intent = new Intent(UFO_GlovalVariable.UActivity, ActMain.class);
								intent.putExtra("FOR_BILL", "Y");
								intent.putExtra("FOR_BILL_DIRECT", "Y");
								if (UFO_GlovalVariable.inxIAP == 0)
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_1");
								else if (UFO_GlovalVariable.inxIAP == 1)
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_2");
								else
									intent.putExtra("PARAM_VALUE", "YOUR_ITEM_PARAM_VALUE_3");
								UFO_GlovalVariable.UActivity.startActivityForResult(intent, 1);
							} else if ("GLO".compareTo("KTF") == 0) {
								Intent intent = new Intent(UFOActivity.this, IAB_KTF.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							} else if ("GLO".compareTo("LGT") == 0) {
								Intent intent = new Intent(UFOActivity.this, IAB_LGT.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							} else {
								Intent intent = new Intent(UFOActivity.this, IAPModule.class);
								startActivity(intent);
								CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
							}
						}
					})
					.setNeutralButton("취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(1003);
							CCDirector.sharedDirector().replaceScene(SceneItemShop.scene());
						}
					}).create();
			}

		// Shown while the license check runs, and its Cancel button closes the activity. It is
		// removed by allow, by the sign-in path, and by each warning dialog below before that
		// dialog appears.
		case DIALOG_PROGRESSING:
			Log.d(TAG, "DIALOG_PROGRESSING");
			ProgressDialog pDialog = new ProgressDialog(this);
			pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Log.d(TAG, "DIALOG_PROCESSING CANCEL clicked");
					finish();
				}
			});
			pDialog.setMessage(checklicense_dialog_message[1]);
			mDialog = dlg = pDialog;
			break;

		// Unlicensed result. OK opens the sign-in activity under mRequestCode, and a successful
		// result there runs doCheck again; EXIT closes the activity.
		case DIALOG_NOLICENSED:
			removeDialog(DIALOG_PROGRESSING);
			Log.d(TAG, "DIALOG_NOLICENSED");

			mDialog = dlg = new AlertDialog.Builder(this)
					.setTitle("Warning")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(unlicensed_dialog_message[1])
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_NOLICENSED);
							Intent intent = new Intent(
									"com.lg.apps.cubeapp.coconut.service.LGLicensingSigning");
							startActivityForResult(intent, mRequestCode);
						}
					}).setNegativeButton("EXIT",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			break;

		// OK opens the download page in the browser as a new task and closes this activity; EXIT
		// only closes it.
		case DIALOG_NOLGWORLD:
			removeDialog(DIALOG_PROGRESSING);
			Log.d(TAG, "DIALOG_NOLGWORLD");

			mDialog = dlg = new AlertDialog.Builder(this)
					.setTitle("Warning")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(no_lgworld_dialog_message[1])
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(DOWNLOADURL_OF_LGWORLD));
							intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getApplicationContext().startActivity(intent);
							finish();
						}
					}).setNegativeButton("EXIT",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			break;

		// The network and general warnings offer only a button that closes the activity.
		case DIALOG_NONETWORK:
			{
			removeDialog(DIALOG_PROGRESSING);
			Log.d(TAG, "DIALOG_NONETWORK");
			mDialog = dlg = new AlertDialog.Builder(this)
					.setTitle("Warning")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(no_network_dialog_message[1])
					.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			}
			break;

		case DIALOG_WARNING:
			removeDialog(DIALOG_PROGRESSING);
			mDialog = dlg = new AlertDialog.Builder(this)
					.setTitle("Warning")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(warning_dialog_message[1])
					.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			break;

		default:
			return null;
		}

		// Applies only to the license dialogs: Back cannot cancel them, and the key listener
		// reports the search key as handled so it cannot act on them either.
		dlg.setCancelable(false);
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return (keyCode == KeyEvent.KEYCODE_SEARCH);
			}
		});
		return dlg;
	}

	/**
	 * Posts through the main-thread handler made in onCreate, so the posted work runs on the UI
	 * thread whichever thread calls it.
	 */
	private void startApplication() {
		UFO_GlovalVariable.mHandler.post(new Runnable() {
			public void run() {
						}
		});
	}

	/**
	 * Needs mChecker and mLicenseCheckerCallback, which only the license branch of onCreate
	 * creates. Shows the progress dialog first, so every callback outcome has one to remove.
	 */
	private void doCheck()
	{
		showDialog(DIALOG_PROGRESSING);
		mChecker.checkAccess(mLicenseCheckerCallback);
	}
	
	/**
	 * Each callback returns at once if the activity is finishing, so no dialog is opened on an
	 * activity that is closing.
	 */
	private class MyLicenseCheckerCallback implements LGLicenseCheckerCallback 
	{
		public void allow()
		{
			if (isFinishing()) return;
			removeDialog(DIALOG_PROGRESSING);
			startApplication();
		}

		public void dontAllow(){
			if (isFinishing())
				return;
			showDialog(DIALOG_NOLICENSED);
		}

		public void applicationError(LicenseCheckErrorCode errorCode)
		{
			if (isFinishing())
				return;
			Log.e(TAG, String.format("applicationError: %1$s", errorCode));
			// Maps errors to dialogs. A non-store app asks for the store app to be installed;
			// server, package and key errors, and a check already in progress, show the general
			// warning; a contact failure shows the network dialog.
			switch (errorCode) {
			case ERROR_NON_LGWORLD_APP:
				showDialog(DIALOG_NOLGWORLD);
				return;
			case ERROR_SERVER_FAILURE:
			case ERROR_NOT_MANAGED_PACKAGE:
			case ERROR_INVALID_PACKAGE_NAME:
			case INVALID_PUBLIC_KEY:
				showDialog(DIALOG_WARNING);
				return;
			case CHECK_IN_PROGRESS:
				showDialog(DIALOG_WARNING);
				break;
			case ERROR_CONTACTING_SERVER:
				showDialog(DIALOG_NONETWORK);
				break;
			// No sign-in data: drops the progress dialog and opens the sign-in activity, whose
			// result comes back under mRequestCode.
			case ERROR_NON_LOGIN_INFORMATION:
				removeDialog(DIALOG_PROGRESSING);
				Intent intent = new Intent("com.lg.apps.cubeapp.coconut.service.LGLicensingSigning");
				startActivityForResult(intent, mRequestCode);
				break;
			}
		}
	}
	
	/**
	 * Idle resumes music only while the window has focus, so a call ending during a pause or under
	 * a dialog does not restart it. Ringing pauses the music. Off-hook changes nothing, so music
	 * stays paused through an answered call.
	 */
	class MyPhoneStateListener extends PhoneStateListener {
		int inxBGM = -1;
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_IDLE && hasWindowFocus()) {
				EF_Device.EF_GetInstance().EF_ResumeBGM();
			} else if (state == TelephonyManager.CALL_STATE_RINGING) {
				EF_Device.EF_GetInstance().EF_PauseBGM();
			}
		}
	}

}
