// Stand-in for Ogury's OguryInterstitialAd, not the real SDK. load() answers on the main looper,
// filling unless Ogury.loadError is set. show() displays and closes the ad and uses it up.
package com.ogury.ed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ogury.sdk.Ogury;

public class OguryInterstitialAd {
    private OguryInterstitialAdListener iListener;
    private boolean iLoaded = false;

    public OguryInterstitialAd(Context aContext, String aAdUnit) {
    }

    public void setListener(OguryInterstitialAdListener aListener) {
        iListener = aListener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Ogury.loadError != null) {
                iListener.onAdError(Ogury.loadError);
            } else {
                iLoaded = true;
                iListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return iLoaded;
    }

    public void show() {
        iLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            iListener.onAdDisplayed();
            iListener.onAdClosed();
        });
    }
}
