/*
 * Stand-in for Google Play's in-app ReviewManager, not the real SDK: asking for a review flow and
 * launching it both complete successfully. Like the real one, it tells nothing about whether a review
 * was given.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity aActivity, ReviewInfo aReviewInfo) {
        return Tasks.forResult(null);
    }
}
