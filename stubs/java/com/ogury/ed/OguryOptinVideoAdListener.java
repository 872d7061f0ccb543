// Stand-in for Ogury's OguryOptinVideoAdListener, not the real SDK. It has the callbacks the game
// implements.
package com.ogury.ed;

import com.ogury.core.OguryError;

public interface OguryOptinVideoAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdError(OguryError aError);

    void onAdRewarded(OguryReward aReward);
}
