/*
 * Achievement backend with no client: getClient returns null on every call, whatever the platform
 * state.
 */
package expert.shooter.api.dummy;

import expert.shooter.api.AbstractAchievementsApi;
import expert.shooter.api.AchievementsClientApi;

public class DummyAchievementsApi extends AbstractAchievementsApi {

    @Override
    protected AchievementsClientApi getClient() {
        return null;
    }

}
