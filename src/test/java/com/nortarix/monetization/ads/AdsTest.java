/*
 * Drives the ads module through a real activity start and checks what reaches the game: callbacks
 * logged under the tag cpp, the banner's visibility and clicks, and the retry schedule of failed
 * loads. Remote config defaults choose ad units and expiry, and the main looper is advanced by
 * hand, so time is simulated. Mediators are static fields, so tests that change them rely on the
 * After method to restore them.
 */
package com.nortarix.monetization.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.infrastructure.AdsUnitProvider;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

import expert.shooter.AppTest;
import expert.shooter.main.BridgeInterfaceMethods;
import expert.shooter.main.BubbleShooterOriginal;

public class AdsTest extends AppTest {
    private static final String FINISHED = "AdsModule.callBackAdFinished";
    /**
     * A rewarded video tells the game of the reward first and then that the ad finished, two lines
     * of log.
     */
    private static final String REWARDED = "AdsModule.callBackRewardEarned\n" + FINISHED;

    @After
    public void defaultMediators() {
        // Static, so without this a test switching to NONE would carry into the next test.
        AdsModule.mInterstitialMediator = EMediators.ADMOB;
        AdsModule.mRvMediator = EMediators.ADMOB;
    }

    private static void remoteConfig(String key, Object value) {
        // Only a default is set; the ad code sees it the next time it reads the key.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(key, value));
    }

    @Test
    public void adUnitComesFromRemoteConfigElseFromResources() throws Exception {
        BubbleShooterOriginal activity = start();
        remoteConfig("admob_banner_unit_id", "ca-app-pub-1/2");

        assertEquals("ca-app-pub-1/2", AdsUnitProvider.getAdUnit(activity, EAdType.BANNER, EMediators.ADMOB));
        // Only the banner key was set, so the interstitial falls back to the string resource.
        assertEquals(activity.getString(R.string.admob_interstitial_ad_unit_id), AdsUnitProvider.getAdUnit(activity, EAdType.INTERSTITIAL, EMediators.ADMOB));
        // No mediator, and a type AdMob has no unit for, both give null.
        assertNull(AdsUnitProvider.getAdUnit(activity, EAdType.BANNER, EMediators.NONE));
        assertNull(AdsUnitProvider.getAdUnit(activity, EAdType.REWARDED_INTERSTITIAL, EMediators.ADMOB));
    }

    @Test
    public void bannerShowsWhatItLoadedAndReportsClicks() throws Exception {
        start();
        AdsModule.showBanner();
        View banner = AdsModule.getInstance().mBanner.getPopUpWindow().getContentView();
        assertTrue(AdsModule.getInstance().mBanner.getPopUpWindow().isShowing());
        assertEquals(View.VISIBLE, banner.getVisibility());

        String[] tapped = new String[1];
        // Replacing the static bridge lets the test see what the banner reports.
        AdsModule.sBridge = new BridgeInterfaceMethods() {
            @Override
            public void reportEventBannerTap(String eventName) {
                tapped[0] = eventName;
            }
        };
        banner.performClick();
        assertTrue(logs("FA").contains("banner_tap"));
        assertEquals("UnKnown", tapped[0]);

        remoteConfig("admob_banner_unit_id", "no-such-unit");
        // Re-initialising with a unit that fails to load leaves the banner hidden once the looper
        // has run.
        AdsModule.init(AdsModule.sBridge);
        idle();
        assertEquals(View.GONE, AdsModule.getInstance().mBanner.getPopUpWindow().getContentView().getVisibility());

        // A banner that loads while its popup has no content view yet is still loaded.
        remoteConfig("admob_banner_unit_id", "ca-app-pub-1/3");
        AdsModule.init(AdsModule.sBridge);
        AdsModule.getInstance().mBanner.getPopUpWindow().setContentView(null);
        idle();
        assertTrue(AdsModule.getInstance().mBanner.isLoaded());
    }

    @Test
    public void interstitialDismissalTellsTheGameAndAnExpiredOneIsNotShown() throws Exception {
        BubbleShooterOriginal activity = start();
        IInterstitialInterface interstitial = AdsModule.getInstance().mInterstitial;
        AdsModule.showInterstitial();
        // The game is told at once that the ad finished; the dismissed ad loads again, which idle
        // completes.
        assertEquals(FINISHED, logs("cpp"));
        idle();
        assertTrue(interstitial.isLoaded());

        // With an expiry of zero minutes any loaded ad is already too old; the real sleep puts its
        // load time in the past.
        remoteConfig("interstitial_expiration_minutes", 0L);
        Thread.sleep(2);
        AdsModule.showInterstitial();
        assertEquals("expired", interstitial.getShowFailReason());

        // The exit interstitial uses its own unit resource.
        IInterstitialInterface onExit = AdFactory.createInterstitial(activity, AdsModule.getInstance(), false, true, false);
        assertEquals(activity.getString(R.string.admob_interstitial_exit_id), onExit.getAdUnitId());
    }

    @Test
    public void fallbackIsShownWhenThereIsNoMainInterstitial() throws Exception {
        // Set before start so the module starts with no main interstitial mediator.
        AdsModule.mInterstitialMediator = EMediators.NONE;
        start();
        assertTrue(AdsModule.getInstance().mFallBackInterstitial.isLoaded());

        AdsModule.showInterstitial();
        // Showing the fallback uses it up; it is not loaded right after.
        assertFalse(AdsModule.getInstance().mFallBackInterstitial.isLoaded());
        assertEquals(FINISHED, logs("cpp"));
    }

    @Test
    public void rewardedVideoRewardsTheGame() throws Exception {
        start();
        AdsModule.showRewardedVideo();
        assertEquals(REWARDED, logs("cpp"));
    }

    @Test
    public void withoutVideoTheRewardedInterstitialStandsIn() throws Exception {
        AdsModule.mRvMediator = EMediators.NONE;
        start();
        // With no rewarded video mediator, the rewarded interstitial counts as a video ad.
        assertTrue(AdsModule.hasVideoAd());
        AdsModule.showRewardedVideo();
        assertEquals(REWARDED, logs("cpp"));

        // The next one is still loading: the game is only told the ad finished.
        assertFalse(AdsModule.hasVideoAd());
        // Clears the earlier callbacks so the next check sees only this show's.
        ShadowLog.clear();
        AdsModule.showRewardedVideo();
        assertEquals(FINISHED, logs("cpp"));
    }

    @Test
    public void failedLoadIsRetriedAfterTwoMinutesAndMoreAfterSixFailures() throws Exception {
        // A fresh String, not the interned literal, so the old value can be collected; see
        // loadAfter.
        remoteConfig("admob_inter_unit_id", new String("no-such-unit"));
        start();
        IInterstitialInterface interstitial = AdsModule.getInstance().mInterstitial;
        // Six failed loads, each retried after 120 s.
        for (int failure = 1; failure < 7; failure++) {
            idleFor(120);
        }
        // The seventh failure waits 140 s.
        loadAfter(interstitial, 140);

        // A success starts the schedule again.
        remoteConfig("admob_inter_unit_id", new String("no-such-unit"));
        System.gc();
        // Showing uses the loaded ad; its reload fails, and with the count reset the retry comes
        // after 120 s again.
        AdsModule.showInterstitial();
        idle();
        loadAfter(interstitial, 120);
    }

    /** Makes the next load succeed, and checks that it comes exactly that many seconds later. */
    private static void loadAfter(IInterstitialInterface interstitial, int seconds) {
        remoteConfig("admob_inter_unit_id", new String("ca-app-pub-1/1"));
        // The ad holds its unit id weakly: it asks again once the old one is collected.
        System.gc();
        // One second short of the delay the ad must still be unloaded, which pins the wait to the
        // exact second.
        idleFor(seconds - 1);
        assertFalse(interstitial.isLoaded());
        idleFor(1);
        assertTrue(interstitial.isLoaded());
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock, running every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
