/*
 * Stand-in for Google Play Games' Games entry point, not the real SDK: it hands out the clients of a
 * signed-in account. A null account is refused with NullPointerException, as the service refuses it.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;

public final class Games {
    private Games() {
    }

    public static GamesClient getGamesClient(Activity aActivity, GoogleSignInAccount aAccount) {
        Objects.requireNonNull(aAccount, "account");
        return new GamesClient();
    }

    public static PlayersClient getPlayersClient(Activity aActivity, GoogleSignInAccount aAccount) {
        Objects.requireNonNull(aAccount, "account");
        return new PlayersClient(aAccount);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity aActivity, GoogleSignInAccount aAccount) {
        Objects.requireNonNull(aAccount, "account");
        return new LeaderboardsClient();
    }
}
