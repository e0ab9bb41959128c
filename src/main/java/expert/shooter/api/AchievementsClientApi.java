/*
 * The achievement calls a client must take, wrapped by AbstractAchievementsApi.
 */
package expert.shooter.api;

public interface AchievementsClientApi {
    void increment(String achievementId, int numSteps);

    void showAchievements();

    void unlock(String achievementId);
}
