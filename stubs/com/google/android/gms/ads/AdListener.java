package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (there is no ad service here): the stand-in ads never
 * call it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
