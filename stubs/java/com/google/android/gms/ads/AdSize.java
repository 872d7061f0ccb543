// Stand-in for Google Mobile Ads' AdSize, not the real SDK: an adaptive banner size is the given
// width in dp by 50 dp, converted to pixels by the display density.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int iWidth;
    private final int iHeight;

    private AdSize(int aWidth, int aHeight) {
        iWidth = aWidth;
        iHeight = aHeight;
    }

    /** Example: 360 gives 360 by 50 dp, 1080 by 150 px at density 3.0. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context aContext, int aWidth) {
        return new AdSize(aWidth, 50);
    }

    public int getWidthInPixels(Context aContext) {
        return Math.round(iWidth * aContext.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context aContext) {
        return Math.round(iHeight * aContext.getResources().getDisplayMetrics().density);
    }
}
