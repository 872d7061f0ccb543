// Stand-in for Google's User Messaging Platform ConsentRequestParameters, not the real SDK: the
// parameters carry nothing, since the stand-in update does not depend on them.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean aUnderAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
