// Stand-in for Google Mobile Ads' AdRequest, not the real SDK: a request carries nothing. Its one
// static field tells every banner, interstitial and rewarded load how to answer.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** -1 (the default) fills every load; any other value fails each load with that LoadAdError code. */
    public static int loadErrorCode = -1;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addKeyword(String aKeyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
