package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Google Play Games SDK, which is not served here: kept in memory. */
public class LeaderboardsClient {
    /** The best score submitted to each leaderboard. */
    public static final Map<String, Long> BEST_SCORES = new ConcurrentHashMap<>();

    public void submitScore(String leaderboardId, long score) {
        // A higher score always wins here, while real leaderboards may rank lower scores as
        // better.
        BEST_SCORES.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId));
    }
}
