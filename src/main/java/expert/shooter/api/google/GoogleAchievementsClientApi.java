/*
 * Adapts the Play Games achievements client to the game's achievements interface. Increments and
 * unlocks pass straight through. Showing achievements fetches the achievements screen intent
 * asynchronously, then launches it from the platform's current activity.
 */
package expert.shooter.api.google;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.tasks.Task;

import expert.shooter.api.AchievementsClientApi;
import expert.shooter.api.Platform;
import expert.shooter.api.PlatformRequestCode;

public class GoogleAchievementsClientApi implements AchievementsClientApi {

    private final AchievementsClient _achievementsClient;

    public GoogleAchievementsClientApi(AchievementsClient achievementsClient) {
        _achievementsClient = achievementsClient;
    }

    @Override
    public void increment(String achievementId, int numSteps) {
        _achievementsClient.increment(achievementId, numSteps);
    }

    @Override
    public void showAchievements() {
        Task<Intent> task = _achievementsClient.getAchievementsIntent();
        // The screen opens only if fetching the intent succeeds; a failed fetch shows nothing and
        // reports nothing. The ACHIEVEMENTS_UI code tags the result that comes back to the
        // activity.
        task.addOnSuccessListener(intent ->
                Platform.getApiInstance().getActivity().startActivityForResult(intent, PlatformRequestCode.ACHIEVEMENTS_UI.getId()));
    }

    @Override
    public void unlock(String achievementId) {
        _achievementsClient.unlock(achievementId);
    }

}
