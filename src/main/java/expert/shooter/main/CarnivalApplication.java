/*
 * Application start-up for the game. Installing MultiDex when the base context is attached lets
 * later classes load. onCreate initialises shared preferences first, because the logging flag is
 * read from them. It then installs the crash handler with the main activity as home, starts the
 * ANR handler only when its static switch is on, and initialises AppsFlyer only when its singleton
 * reports it enabled.
 */
package expert.shooter.main;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.nortarix.global_module.ANRhandler.ANRhandler;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.crashhandler.CrashHandler;
import com.nortarix.global_module.crashhandler.CrashHandlerConfiguration;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import expert.shooter.analytics.AppsFlyerAnalytics;

public class CarnivalApplication extends MultiDexApplication
{
	private static final String TAG = "CarnivalApplication";
	public AppsFlyerAnalytics _AppsFlyerAnalytics;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		// Init SharedPreferences for the first time
		SharedPreferncesManager.init(this);
		// A missing logging_enabled key counts as false, leaving Java logging off.
		Logger.setJavaLogFlagEnable(SharedPreferncesManager.getBool("logging_enabled", false));

		//Intercept un handled exception --> crash handler
		CrashHandlerConfiguration crashHandlerConfiguration = new CrashHandlerConfiguration.Builder(this)
				.setHomeActivity(BubbleShooterOriginal.class)
				.build();
		// Set up after logging, so the crash handler starts with the stored logging flag already
		// applied.
		CrashHandler.getInstance().init(crashHandlerConfiguration);

		//Handle ANR
		if (ANRhandler.isActive)
			ANRhandler.create();

		// The same stored flag is applied a second time, to the Logger's static field.
		Logger.sLoggingEnabled = SharedPreferncesManager.getBool("logging_enabled", false);

		_AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
		if (_AppsFlyerAnalytics.isEnabled()) {
			Logger.logmsg("nortarix_appsflyer", "Carnival app asking to init AppsFlyer SDK");
			// AppsFlyer is given the application, so its set-up does not depend on any activity.
			_AppsFlyerAnalytics.initAppsFlyer(this);
		} else
			Logger.logmsg("nortarix_appsflyer", "AppsFlyer is not enabled");
	}

	public enum TrackerName {
	   APP_TRACKER,
	   GLOBAL_TRACKER,
	}

	public static int GENERAL_TRACKER;
}
