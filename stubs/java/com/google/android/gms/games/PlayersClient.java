/*
 * Stand-in for Google Play Games' PlayersClient, not the real SDK: the current player's display name
 * is the signed-in account's name.
 */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final GoogleSignInAccount iAccount;

    PlayersClient(GoogleSignInAccount aAccount) {
        iAccount = aAccount;
    }

    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult((Player) iAccount::getDisplayName);
    }
}
