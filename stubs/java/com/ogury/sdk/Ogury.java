// Stand-in for Ogury's Ogury class, not the real SDK. start() keeps nothing. loadError decides how
// every Ogury load in this stand-in answers.
package com.ogury.sdk;

import com.ogury.core.OguryError;

public class Ogury {
    /**
     * Null makes every Ogury load (interstitial, opt-in video, banner) fill. Otherwise each load
     * answers onAdError with this error. It is read when the load answers. Put it back to null
     * between tests.
     */
    public static OguryError loadError = null;

    public static void start(OguryConfiguration aConfiguration) {
    }
}
