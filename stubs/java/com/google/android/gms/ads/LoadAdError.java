// Stand-in for Google Mobile Ads' LoadAdError, not the real SDK: the AdError a failed load answers.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int aCode, String aMessage) {
        super(aCode, aMessage);
    }
}
