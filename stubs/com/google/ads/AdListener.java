// Stand-in for the AdMob SDK (com.google.ads): the banner's listener.
package com.google.ads;

public interface AdListener {
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);
}
