package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Google Play Games SDK, which is not served here: kept in memory. */
public class AchievementsClient {
    public static final Set<String> UNLOCKED = ConcurrentHashMap.newKeySet();
    public static final Map<String, Integer> STEPS = new ConcurrentHashMap<>();

    public void unlock(String achievementId) {
        UNLOCKED.add(achievementId);
    }

    public void increment(String achievementId, int numSteps) {
        // Steps add up without limit here, while the real client stops at the achievement's total
        // and unlocks it.
        STEPS.merge(achievementId, numSteps, Integer::sum);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
