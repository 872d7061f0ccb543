// Stand-in for Ogury's OguryConfiguration, not the real SDK. It is built and handed to
// Ogury.start, and carries nothing.
package com.ogury.sdk;

import android.content.Context;

public class OguryConfiguration {
    public static class Builder {
        public Builder(Context aContext, String aAppKey) {
        }

        public OguryConfiguration build() {
            return new OguryConfiguration();
        }
    }
}
