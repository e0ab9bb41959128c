/*
 * Achievement calls ask getClient afresh each time and reach a client only when it returns one;
 * otherwise the call is dropped, not kept for later.
 */
package expert.shooter.api;

/**
 * Forwards each call to the client, and does nothing while there is none (no one signed in).
 */
public abstract class AbstractAchievementsApi {

    /**
     * Null is allowed and makes every call below a no-op.
     */
    protected abstract AchievementsClientApi getClient();

    public void unlock(String achievementId) {
        AchievementsClientApi client = getClient();
        if (client != null) {
            client.unlock(achievementId);
        }
    }

    public void increment(String achievementId, int numSteps) {
        AchievementsClientApi client = getClient();
        if (client != null) {
            client.increment(achievementId, numSteps);
        }
    }

    public void showAchievements() {
        AchievementsClientApi client = getClient();
        if (client != null) {
            client.showAchievements();
        }
    }
}
