// Stand-in for Google's User Messaging Platform ConsentInformation, not the real SDK: the update
// answers later on the main looper, failing with UserMessagingPlatform.updateError when that is
// set. The status is UserMessagingPlatform.consentStatus, and a form is always available.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity aActivity, ConsentRequestParameters aParameters,
            OnConsentInfoUpdateSuccessListener aSuccessListener, OnConsentInfoUpdateFailureListener aFailureListener) {
        final FormError error = UserMessagingPlatform.updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null)
                aSuccessListener.onConsentInfoUpdateSuccess();
            else
                aFailureListener.onConsentInfoUpdateFailure(error);
        });
    }

    public int getConsentStatus() {
        return UserMessagingPlatform.consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError aFormError);
    }
}
