/*
 * Stand-in for Google Sign-In's GoogleSignInAccount, not the real SDK: a signed-in account, known by
 * its name.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String iName;

    public GoogleSignInAccount(String aName) {
        iName = aName;
    }

    public String getDisplayName() {
        return iName;
    }
}
