// Stand-in for Ogury's OguryBannerAdView, not the real SDK. It is an empty FrameLayout that the
// game places on screen. loadAd() answers on the main looper, filling unless Ogury.loadError is
// set. A banner destroyed before its answer arrives reports nothing.
package com.ogury.ed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ogury.sdk.Ogury;

public class OguryBannerAdView extends FrameLayout {
    private OguryBannerAdListener iListener;
    private boolean iDestroyed = false;

    public OguryBannerAdView(Context aContext) {
        super(aContext);
    }

    public void setListener(OguryBannerAdListener aListener) {
        iListener = aListener;
    }

    public void setAdUnit(String aAdUnit) {
    }

    public void setAdSize(OguryBannerAdSize aAdSize) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (iDestroyed)
                return;
            if (Ogury.loadError != null)
                iListener.onAdError(Ogury.loadError);
            else
                iListener.onAdLoaded();
        });
    }

    public void destroy() {
        iDestroyed = true;
    }
}
