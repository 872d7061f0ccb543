// Stand-in for IronSource's IronSource class, not the real SDK. Every load and show succeeds, and
// each answer is posted to the main looper. The ready state lives in two public static fields
// that a test may set, and should set back to false between tests.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    /** True while a rewarded video can be shown. A show uses it up. */
    public static boolean rewardedVideoAvailable = false;
    /** True while a loaded interstitial can be shown. A show uses it up. */
    public static boolean interstitialReady = false;

    private static RewardedVideoListener iRewardedVideoListener;
    private static InterstitialListener iInterstitialListener;

    public static void setRewardedVideoListener(RewardedVideoListener aListener) {
        iRewardedVideoListener = aListener;
    }

    public static void setInterstitialListener(InterstitialListener aListener) {
        iInterstitialListener = aListener;
    }

    public static void setConsent(boolean aConsent) {
    }

    /**
     * Each call that names REWARDED_VIDEO loads a video, which later becomes available.
     * INTERSTITIAL starts nothing: interstitials load only through loadInterstitial.
     */
    public static void init(Activity aActivity, String aAppKey, AD_UNIT... aAdUnits) {
        for (AD_UNIT lAdUnit : aAdUnits)
            if (lAdUnit == AD_UNIT.REWARDED_VIDEO)
                loadRewardedVideo();
    }

    public static void onPause(Activity aActivity) {
    }

    public static void onResume(Activity aActivity) {
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitialReady = true;
            iInterstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Uses up the video and plays it through to the reward and close. The next video then loads
     * by itself, as the real service does.
     */
    public static void showRewardedVideo() {
        rewardedVideoAvailable = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            iRewardedVideoListener.onRewardedVideoAdOpened();
            iRewardedVideoListener.onRewardedVideoAdStarted();
            iRewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
            iRewardedVideoListener.onRewardedVideoAdEnded();
            iRewardedVideoListener.onRewardedVideoAdClosed();
        });
        loadRewardedVideo();
    }

    public static void showInterstitial() {
        interstitialReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            iInterstitialListener.onInterstitialAdOpened();
            iInterstitialListener.onInterstitialAdShowSucceeded();
            iInterstitialListener.onInterstitialAdClosed();
        });
    }

    private static void loadRewardedVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            rewardedVideoAvailable = true;
            iRewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }
}
