/*
 * Stand-in for Google Sign-In's GoogleSignInStatusCodes, not the real SDK: the codes, SIGN_IN_REQUIRED
 * among them, are Play services' common status codes.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {
    private GoogleSignInStatusCodes() {
    }
}
