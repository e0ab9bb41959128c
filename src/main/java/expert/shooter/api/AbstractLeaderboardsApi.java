/*
 * Leaderboard calls ask getClient afresh each time and reach a client only when it returns one, so
 * a score submitted while it returns null is lost, not retried.
 */
package expert.shooter.api;

/**
 * Forwards each call to the client, and does nothing while there is none (no one signed in).
 */
public abstract class AbstractLeaderboardsApi {

    protected abstract LeaderboardsClientApi getClient();

    public void submitScore(String leaderboardId, long score) {
        LeaderboardsClientApi client = getClient();
        if (client != null) {
            client.submitScore(leaderboardId, score);
        }
    }

    public void showLeaderboards(String leaderboardId) {
        LeaderboardsClientApi client = getClient();
        if (client != null) {
            client.showLeaderboards(leaderboardId);
        }
    }
}
