/*
 * Stand-in for Google Play Games' GamesClient, not the real SDK: the stand-in shows no popups, so the
 * view given for them is not kept.
 */
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {
    public void setViewForPopups(View aView) {
    }
}
