/*
 * Leaderboard backend with no client: getClient returns null on every call, whatever the platform
 * state.
 */
package expert.shooter.api.dummy;

import expert.shooter.api.AbstractLeaderboardsApi;
import expert.shooter.api.LeaderboardsClientApi;

public class DummyLeaderboardsApi extends AbstractLeaderboardsApi {

    @Override
    protected LeaderboardsClientApi getClient() {
        return null;
    }

}
