/*
 * Stand-in for Google Sign-In's GoogleSignInApi, not the real SDK. The sign-in screen answers with the
 * chosen account's name in the extra AccountManager.KEY_ACCOUNT_NAME; with a name the player is signed
 * in with that account, without one (cancelled) the sign-in fails.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent aData) {
        String name = aData == null ? null : aData.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new GoogleSignInResult(null);
        }
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount(name);
        return new GoogleSignInResult(GoogleSignIn.lastSignedInAccount);
    }
}
