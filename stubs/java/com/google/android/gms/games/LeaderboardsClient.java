/*
 * Stand-in for Google Play Games' LeaderboardsClient, not the real SDK. Submitted scores are kept as
 * each leaderboard's best in bestScores (leaderboard id -> score), where a test reads them and may
 * clear them. The leaderboard screen's intent names its leaderboard in the extra "leaderboardId".
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String aLeaderboardId, long aScore) {
        bestScores.merge(aLeaderboardId, aScore, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String aLeaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", aLeaderboardId));
    }
}
