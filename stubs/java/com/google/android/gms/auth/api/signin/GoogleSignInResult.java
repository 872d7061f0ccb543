/*
 * Stand-in for Google Sign-In's GoogleSignInResult, not the real SDK: a sign-in succeeded when it
 * holds an account.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount iAccount;

    GoogleSignInResult(GoogleSignInAccount aAccount) {
        iAccount = aAccount;
    }

    public boolean isSuccess() {
        return iAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return iAccount;
    }
}
