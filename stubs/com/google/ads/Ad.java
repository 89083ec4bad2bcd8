// Stand-in for the AdMob SDK (com.google.ads): an ad.
package com.google.ads;

public interface Ad {
}
