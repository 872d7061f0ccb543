/*
 * Stand-in for Google Play services' GoogleApiAvailability, not the real SDK. The real one asks the
 * device for Google's signed Play services app, which no JVM has; this one answers that Play services
 * are available (0, SUCCESS), so that the sign-in stand-ins are reached.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability iInstance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return iInstance;
    }

    public int isGooglePlayServicesAvailable(Context aContext) {
        return 0;
    }
}
