// Stand-in for Google's User Messaging Platform ConsentForm, not the real SDK: show shows nothing;
// the user answers at once, so later on the main looper the status becomes OBTAINED and the
// dismissed listener is told, with no error.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity aActivity, OnConsentFormDismissedListener aListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
            aListener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError aFormError);
    }
}
