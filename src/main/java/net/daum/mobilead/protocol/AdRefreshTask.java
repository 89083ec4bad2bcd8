package net.daum.mobilead.protocol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.MobileAdView;

/**
 * States run READY → LIVE ⇄ PAUSE, and DEAD is terminal. A background thread fetches ads and posts
 * results to the Handler's thread.
 */
public class AdRefreshTask {
	private static final int MSG_ERROR = 0;
	private static final int MSG_MOBILEAD = 1;
	
	private long adRefreshTime = 0;
	private AdUpdater updater = null;
	/**
	 * Volatile because the updater thread reads these fields while destroy() changes them from
	 * another thread.
	 */
	private volatile MobileAdView adView = null;
	private volatile RefreshState refreshState = RefreshState.READY;
	private Handler handler = null;
	
	/*
	 * Advertisement Inner Refresh Thread Task Class.
	 */
	private UpdaterThread updaterThread = new UpdaterThread();
	private class UpdaterThread implements Runnable {

		private Thread thread;
		
		UpdaterThread() {
			thread = new Thread(this, "MobileAdUpdater");
		}
		
		public void run() {
			while (true) {
				try {
					// A local copy stops a concurrent destroy() from nulling the view
					// mid-iteration; null means the task was destroyed.
					MobileAdView tempAdView = adView;
					if (tempAdView == null)
						return;
					
					AdCommon.debug("AdRefreshTask", "isShown? " + tempAdView.isShown());
					AdCommon.debug("AdRefreshTask", "hasAd? " + tempAdView.hasAd());
					
					// Fetches only when LIVE and the view is visible or has no ad yet. In PAUSE
					// the loop just sleeps.
					if (refreshState == RefreshState.LIVE && (tempAdView.isShown() || !tempAdView.hasAd())) {
						refreshAd(handler, tempAdView);
					} else if (refreshState == RefreshState.DEAD) {
						return;
					}

					// The interval is in seconds; for example, 30 becomes 30000 ms.
					int requestInterval = tempAdView.getRequestInterval() * 1000;
					Thread.sleep(requestInterval);
					
				} catch (InterruptedException e) {
					// nop
				}
				
				// destroy() interrupts the sleep. The catch above swallows the interrupt, so the
				// DEAD check is what ends the loop.
				if (Thread.interrupted() || refreshState == RefreshState.DEAD) {
					break;
				}
			}
		}
		
		public void start() {
			thread.start();
		}
		
		public void interrupt() {
			thread.interrupt();
		}
		
		public boolean isAlive() {
			return thread.isAlive();
		}

	} 
	
	public AdRefreshTask(MobileAdView adView, AdUpdater updater) {
		this.adView = adView;
		this.updater = updater;
		
		/*
		 * Handle the message for refreshing view.
		 */
		this.handler = new Handler() {
			
			@Override
			public void handleMessage(android.os.Message msg) {
				
				AdUpdater tempUpdater = getUpdater();
				MobileAdView tempAdView = AdRefreshTask.this.adView;

				// After destroy() the updater and view are null, so results arriving late are
				// dropped.
				if (msg.what == MSG_MOBILEAD && tempUpdater != null) {
					/* success - call back */
					tempUpdater.updateAd((MobileAd) msg.obj);
				} else if (msg.what == MSG_ERROR && tempAdView != null) {
					Object value = msg.obj;
					if (value instanceof MobileAdSDKException) {
						MobileAdSDKException e = (MobileAdSDKException) value;
						/* error case 1 */
						tempAdView.failedDownloadAd(
								e.getSdkError(),
								e.getMessage());
					} else if (value instanceof Throwable) {
						Throwable e = (Throwable) value;
						/* error case 2 */
						tempAdView.failedDownloadAd(
								MobileAdSDKError.AD_DOWNLOAD_ERROR_SDKEXCEPTION,
								e.toString());
					}
				}
			};
		};
	}

	/**
	 * get the current updater.
	 */
	private AdUpdater getUpdater() {
		return updater;
	}
	
	
	/**
	 * Temporarily pauses the AdRefreshTask. If the current state is not LIVE,
	 * then this method will not do anything.
	 */
	public void pause() {
		if (RefreshState.LIVE == refreshState) {
			refreshState = RefreshState.PAUSE;
		}
	}

	/**
	 * Starts the Ad Refresh process for the first time. This step can only be
	 * called one per MobileAdRefreshTask. To resume the refresh process after pause, use
	 * resume() instead.
	 * 
	 * @throws IllegalStateException
	 *             if called when the state is not READY.
	 */
	private void startRefresh() {
		// A Thread can be started only once, which is why this is allowed only from READY.
		if (RefreshState.READY != refreshState) {
			throw new IllegalStateException("Ad Refresh state is not READY.");
		}

		refreshState = RefreshState.LIVE;
		updaterThread.start();
	}

	/**
	 * Resumes from the PAUSE state. This step can only be called for a paused
	 * MobileAdRefreshTask.
	 * 
	 * @throws IllegalStateException
	 *             if called when the state is not PAUSE.
	 */
	private void resumeRefresh() {
		if (RefreshState.PAUSE != refreshState) {
			throw new IllegalStateException("Ad Refresh state is not PAUSE.");
		}

		refreshState = RefreshState.LIVE;
	}

	/**
	 * Resumes the state. If the current state is READY, then it starts the
	 * startRefresh process. If the current state is PAUSE, then it resumes the
	 * process. If the current state is DEAD, an exception is thrown.
	 */
	public void resume() {
		// Calling resume() while LIVE does nothing.
		if (RefreshState.READY == refreshState) {
			startRefresh();
		} else if (RefreshState.PAUSE == refreshState) {
			resumeRefresh();
		} else if (RefreshState.DEAD == refreshState) {
			throw new IllegalStateException("Ad Refresh state is already dead.");
		}
	}
	
	/**
	 * Destroys the refresh thread.
	 */
	public void destroy() {
		// DEAD is set before the interrupt so the loop stops even if the interrupt arrives between
		// its checks.
		refreshState = RefreshState.DEAD;
		
		// wake up the thread if it is waiting.
		if (updaterThread != null && updaterThread.isAlive()) {
			updaterThread.interrupt();
		}
		
		updater = null;
		adView = null;
	}

	/**
	 * Request updated Ad Data process using AdProtocolHandler for AdClient
	 * Library.
	 */
	private void refreshAd(Handler handler, MobileAdView adView) {
		/* 1 initialize variable */
		AdProtocolHandler adProtocolHandler = new AdProtocolHandler();
		MobileAd ad;

		try {
			// The system property "net.daum.mobilead.host" overrides the default host.
			String url = AdCommon.get("protocol") + System.getProperty("net.daum.mobilead.host", AdCommon.get("host"))
					+ AdCommon.get("path");
			HashMap<String, Object> adparams = AdConfig
					.makeAdParams(adView);

			/* Refresh Time check logic */
			long now = System.currentTimeMillis();
			// The first request sends ft=y. Later requests send rt, the seconds since the previous
			// request; for example, 65400 ms gives 65.
			if (adRefreshTime == 0) {
				adparams.put("ft", "y");
			} else {
				adparams.put("rt", (int) (now - adRefreshTime) / 1000);;
			}
			// The timestamp is updated even if the request below fails.
			adRefreshTime = now;

			ad = adProtocolHandler.requestAd(url, adparams, adView.getUserAgent());
			handler.sendMessage(handler.obtainMessage(MSG_MOBILEAD, ad));

		}  catch (MobileAdSDKException e) {
			// NOAD is an expected outcome, so it is not logged but is still reported to the view.
			if (MobileAdSDKError.AD_DOWNLOAD_ERROR_NOAD != e.getSdkError()) {
				Log.e("AdRefreshTask", "SDKexception", e);
			}
			handler.sendMessage(handler.obtainMessage(MSG_ERROR, e));
		} catch (Throwable e) {
			Log.e("AdRefreshTask", "exception", e);
			handler.sendMessage(handler.obtainMessage(MSG_ERROR, e));
		}
	}
}
