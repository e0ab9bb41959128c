/*
 * Adapts the Play Games leaderboards client to the game's leaderboard interface. Score submission
 * passes straight through, while showing a leaderboard fetches its screen intent asynchronously
 * and then launches it from the platform's current activity.
 */
package expert.shooter.api.google;

import android.content.Intent;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;

import expert.shooter.api.LeaderboardsClientApi;
import expert.shooter.api.Platform;
import expert.shooter.api.PlatformRequestCode;

public class GoogleLeaderboardsClientApi implements LeaderboardsClientApi {

    private final LeaderboardsClient _leaderboardsClient;

    public GoogleLeaderboardsClientApi(LeaderboardsClient leaderboardsClient) {
        _leaderboardsClient = leaderboardsClient;
    }

    @Override
    public void showLeaderboards(String leaderboardId) {

        Task<Intent> task = _leaderboardsClient.getLeaderboardIntent(leaderboardId);
        // The launch runs only on success, so a failed intent fetch leaves the screen unopened
        // without any report. The LEADERBOARD_UI code tags the returned result.
        task.addOnSuccessListener(intent ->
                Platform.getApiInstance().getActivity().startActivityForResult(intent, PlatformRequestCode.LEADERBOARD_UI.getId()));
    }

    @Override
    public void submitScore(String leaderboardId, long score) {
        _leaderboardsClient.submitScore(leaderboardId, score);
    }

}
