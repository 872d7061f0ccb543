// Stand-in for Google Mobile Ads' AdLoadCallback, not the real SDK: the answer to a full-screen ad
// load, the ad or the error. Both do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T aAd) {
    }

    public void onAdFailedToLoad(LoadAdError aError) {
    }
}
