// Stand-in for Ogury's OguryReward, not the real SDK. It is only handed to
// OguryOptinVideoAdListener.onAdRewarded and carries nothing.
package com.ogury.ed;

public class OguryReward {
}
