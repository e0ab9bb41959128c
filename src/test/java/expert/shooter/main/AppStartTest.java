package expert.shooter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nortarix.monetization.ads.AdsModule;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;

import expert.shooter.AppTest;
import expert.shooter.api.Platform;
import expert.shooter.api.dummy.DummyPlatformApi;

public class AppStartTest extends AppTest {

    @Test
    public void startCreatesTheAdsAndThePlatform() throws Exception {
        BubbleShooterOriginal activity = start();

        assertSame(activity, BubbleShooterOriginal._activity);
        assertSame(activity, Cocos2dxActivity.getContext());
        assertSame(activity.mActivityContentView, AdsModule.sBridge.getActivityContentView());
        assertTrue(BubbleShooterOriginal.isCocos2dxLoaded);
        assertNotNull(AdsModule.getInstance());
        assertTrue(AdsModule.hasVideoAd());
        assertEquals(DummyPlatformApi.class, Platform.getApiInstance().getClass());
        assertTrue(logs("nortarix_android_id").contains("Device id is"));
        assertTrue(logs("AppsFlyer").contains("with dev key placeholder-dev-key"));
    }
}
