/*
 * The leaderboard calls a client must take, wrapped by AbstractLeaderboardsApi.
 */
package expert.shooter.api;

public interface LeaderboardsClientApi {
    void showLeaderboards(String leaderboardId);

    void submitScore(String leaderboardId, long score);
}
