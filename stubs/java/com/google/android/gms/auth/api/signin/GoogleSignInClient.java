/*
 * Stand-in for Google Sign-In's GoogleSignInClient, not the real SDK. Silent sign-in answers the
 * signed-in account, or fails with SIGN_IN_REQUIRED while there is none. The sign-in screen's intent
 * is answered with the chosen account's name (see GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.lastSignedInAccount == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(GoogleSignIn.lastSignedInAccount);
    }
}
