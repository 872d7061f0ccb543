/*
 * Stand-in for Google Play's in-app ReviewInfo, not the real SDK: the ticket for one review flow.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
