package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for the Google Play Games SDK, which is not served here: kept in memory. */
public class GamesClient {
    /** The view that Play Games pop-ups are shown over. */
    public static View sViewForPopups;

    public Task<Void> setViewForPopups(View view) {
        sViewForPopups = view;
        return Tasks.forResult(null);
    }
}
