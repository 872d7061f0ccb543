/*
 * Stand-in for Google Sign-In's Auth entry point, not the real SDK: it only hands out the sign-in
 * API that reads the sign-in screen's answer.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
