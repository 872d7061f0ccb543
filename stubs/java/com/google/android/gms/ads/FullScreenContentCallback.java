// Stand-in for Google Mobile Ads' FullScreenContentCallback, not the real SDK: what happens to a
// shown interstitial or rewarded ad. Each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError aError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
