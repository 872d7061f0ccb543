// Stand-in for Google Mobile Ads' RewardedAd, not the real SDK: load answers later on the main
// looper with a blank ad, or with a LoadAdError when AdRequest.loadErrorCode is set. show shows
// nothing and reports, in turn, showed, the earned reward and dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private FullScreenContentCallback iCallback;

    private RewardedAd() {
    }

    public static void load(Context aContext, String aAdUnitId, AdRequest aRequest, RewardedAdLoadCallback aCallback) {
        final int code = AdRequest.loadErrorCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == -1)
                aCallback.onAdLoaded(new RewardedAd());
            else
                aCallback.onAdFailedToLoad(new LoadAdError(code, "Load failed, code " + code));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback aCallback) {
        iCallback = aCallback;
    }

    public void show(Activity aActivity, OnUserEarnedRewardListener aListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> iCallback.onAdShowedFullScreenContent());
        handler.post(() -> aListener.onUserEarnedReward(new RewardItem()));
        handler.post(() -> iCallback.onAdDismissedFullScreenContent());
    }
}
