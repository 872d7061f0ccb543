// Stand-in for Google Mobile Ads' RewardItem, not the real SDK: the reward a shown rewarded ad
// grants. The app reads nothing from it, so it holds nothing.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
