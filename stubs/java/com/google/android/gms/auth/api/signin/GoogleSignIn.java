/*
 * Stand-in for Google Sign-In's GoogleSignIn, not the real SDK. There is no account until the player
 * signs in on the sign-in screen; the account then stays signed in. lastSignedInAccount is that
 * account (null: none); a test may set it or put it back to null.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {
    public static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity aActivity, GoogleSignInOptions aOptions) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context aContext) {
        return lastSignedInAccount;
    }

    public static boolean hasPermissions(GoogleSignInAccount aAccount, Scope... aScopes) {
        return aAccount != null;
    }
}
