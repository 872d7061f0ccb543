/*
 * Stand-in for Google Play's in-app review ReviewManagerFactory, not the real SDK. The real library
 * is served, but its work is done by the Play Store app on the device, which no JVM has; this one
 * hands out a ReviewManager whose flows complete successfully.
 */
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context aContext) {
        return new ReviewManager();
    }
}
