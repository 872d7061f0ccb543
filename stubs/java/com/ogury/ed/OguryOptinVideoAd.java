// Stand-in for Ogury's OguryOptinVideoAd, not the real SDK. load() answers on the main looper,
// filling unless Ogury.loadError is set. show() displays the video, rewards and closes it, and
// uses it up.
package com.ogury.ed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ogury.sdk.Ogury;

public class OguryOptinVideoAd {
    private OguryOptinVideoAdListener iListener;
    private boolean iLoaded = false;

    public OguryOptinVideoAd(Context aContext, String aAdUnit) {
    }

    public void setListener(OguryOptinVideoAdListener aListener) {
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
            iListener.onAdRewarded(new OguryReward());
            iListener.onAdClosed();
        });
    }
}
