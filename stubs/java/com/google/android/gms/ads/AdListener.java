// Stand-in for Google Mobile Ads' AdListener, not the real SDK: the banner events, each doing
// nothing unless overridden. The stand-in AdView calls only onAdLoaded and onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError aError) {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
