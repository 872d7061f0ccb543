// Stand-in for Google's User Messaging Platform entry point, UserMessagingPlatform, not the real
// SDK: hands out the consent information and loads a consent form, answering later on the main
// looper. Its two static fields hold the consent status and steer the consent info update. It
// writes no TCF (IABTCF_*) values.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** A ConsentInformation.ConsentStatus value: REQUIRED until a shown form is answered, then OBTAINED. */
    public static int consentStatus = ConsentInformation.ConsentStatus.REQUIRED;

    /** null (the default) lets requestConsentInfoUpdate succeed; else it fails with this error. */
    public static FormError updateError = null;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context aContext) {
        return new ConsentInformation();
    }

    /** Always loads a form. */
    public static void loadConsentForm(Context aContext, OnConsentFormLoadSuccessListener aSuccessListener,
            OnConsentFormLoadFailureListener aFailureListener) {
        new Handler(Looper.getMainLooper()).post(
                () -> aSuccessListener.onConsentFormLoadSuccess(new ConsentForm()));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm aConsentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError aFormError);
    }
}
