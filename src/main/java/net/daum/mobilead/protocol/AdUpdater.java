/*
 * Receives a downloaded MobileAd through its single abstract method.
 */
package net.daum.mobilead.protocol;

public abstract class AdUpdater {

	public abstract void updateAd(MobileAd ad);
}
