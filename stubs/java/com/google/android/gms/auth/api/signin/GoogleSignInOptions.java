/*
 * Stand-in for Google Sign-In's GoogleSignInOptions, not the real SDK: the games sign-in asks for no
 * scope beyond the account itself.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public Scope[] getScopeArray() {
        return new Scope[0];
    }

    public static final class Builder {
        private final GoogleSignInOptions iOptions;

        public Builder(GoogleSignInOptions aOptions) {
            iOptions = aOptions;
        }

        public GoogleSignInOptions build() {
            return iOptions;
        }
    }
}
