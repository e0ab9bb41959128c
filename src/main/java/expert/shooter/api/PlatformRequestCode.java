/*
 * Each code is compared with the request code of an activity result, so the three must stay
 * distinct.
 */
package expert.shooter.api;

/** The request codes of the platform's screens started for a result. */
public enum PlatformRequestCode {
    SIGN_IN(9001),
    ACHIEVEMENTS_UI(9002),
    LEADERBOARD_UI(9003);

    private final int _id;

    PlatformRequestCode(int id) {
        _id = id;
    }

    public int getId() {
        return _id;
    }
}
