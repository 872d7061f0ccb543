// Stand-in for Ogury's OguryBannerAdSize, not the real SDK. It has the one size the game uses.
package com.ogury.ed;

public enum OguryBannerAdSize {
    SMALL_BANNER_320x50
}
