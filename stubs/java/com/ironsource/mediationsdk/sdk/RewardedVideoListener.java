// Stand-in for IronSource's RewardedVideoListener, not the real SDK. It has the callbacks the
// game implements.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAvailabilityChanged(boolean aAvailable);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(Placement aPlacement);

    void onRewardedVideoAdShowFailed(IronSourceError aError);

    void onRewardedVideoAdClicked(Placement aPlacement);
}
