/*
 * Runs the example application under Robolectric and connects it to AnalyticsServiceStandIn and
 * WhitelistServiceStandIn through CrossProcessBinder, so every call is parcelled. It drives an
 * analytics session that includes an error and a silent ACRA crash, then prints what the analytics
 * service recorded. Next it fills a whitelist catalogue and lets the app query it.
 */
package com.example;

import android.content.Intent;
import android.os.Looper;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;
import com.bosch.softtec.cloud.client.lib.myspin.analytics.AnalyticsHandler;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.Application;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.Icon;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.AnalyticsServiceStandIn;
import standin.CrossProcessBinder;
import standin.WhitelistServiceStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example app on Robolectric's Android host, with the stand-in services as the other
 * apps on the phone, and prints what the services received and answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		// The cast holds because @Config names ExampleApplication, and onCreate has already
		// created the handler.
		ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();

		// The host's part: the analytics service answers the app's bind.
		AnalyticsServiceStandIn analytics = Robolectric.setupService(AnalyticsServiceStandIn.class);
		// The key extra is required, because AnalyticsServiceStandIn.onBind returns null for a
		// bind without it.
		CrossProcessBinder.register(app, analytics, new Intent(GlobalValues.BIND_ANALYTICS_SERVICE)
				.putExtra(GlobalValues.INTENT_EXTRA_SERVICEKEY, GlobalValues.SERVICE_KEY));

		// The app's part.
		AnalyticsHandler handler = app.getmAnalyticsHandler();
		handler.start();
		// Idling delivers onServiceConnected; events sent before that are not recorded, as
		// AnalyticsHandlerTest shows.
		shadowOf(Looper.getMainLooper()).idle();
		handler.onStartEvent();
		handler.onErrorEvent("example error");
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("example crash"));
		// ACRA sends the report from its own thread.
		analytics.awaitEvents(3, 30000);
		// STOP is sent only after the third event, the crash, has arrived, so the recorded order
		// is START, ERROR, CRASH, STOP.
		handler.onStopEvent();
		handler.stop();

		System.out.println("The analytics service received:");
		// A zero timeout skips waiting and returns a copy; STOP and the unbind were synchronous
		// calls, so four events are already present.
		for (AnalyticsServiceStandIn.Event event : analytics.awaitEvents(4, 0)) {
			System.out.println(event);
		}

		// The host's part: the whitelist service answers from its catalogue.
		WhitelistServiceStandIn whitelist = Robolectric.setupService(WhitelistServiceStandIn.class);
		// For version "0.1.0", Music is left out because it lists "0.1.0" as unsupported.
		// Navigation (null list) and Weather (only "0.0.9") are returned.
		whitelist.getmApplications().addAll(Arrays.asList(
				application("Navigation", "com.example.navigation", true, Arrays.asList("travel", "maps"), null),
				application("Music", "com.example.music", false, Arrays.asList("audio"), Arrays.asList("0.1.0")),
				application("Weather", "com.example.weather", false, null, Arrays.asList("0.0.9"))));
		// Hashes follow application()'s identifier + ".icon" rule, so the query returns the
		// Navigation icon (96 bytes) and the Weather icon (48 bytes).
		whitelist.getmIcons().addAll(Arrays.asList(icon("com.example.navigation", 96),
				icon("com.example.music", 64), icon("com.example.weather", 48)));
		// No key is needed, because WhitelistServiceStandIn answers any bind.
		CrossProcessBinder.register(app, whitelist, new Intent(GlobalValues.BIND_WHITELIST_SERVICE));

		// The app's part.
		app.showAllowedApplications();
		// Without this idle the connection is never delivered and nothing is printed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Application application(String name, String identifier, boolean allowedWhileMoving,
			List<String> categories, List<String> unsupportedVersions) {
		Application application = new Application();
		application.setmName(name);
		application.setmIdentifier(identifier);
		application.setmCompany("Example Apps");
		application.setmIsAllowedWhileMoving(allowedWhileMoving);
		application.setmCategories(categories);
		application.setmUnsupportedVersions(unsupportedVersions);
		// Must match icon()'s hash rule, or getIcons finds nothing for this application.
		application.setmIcon(identifier + ".icon");
		return application;
	}

	private static Icon icon(String identifier, int size) {
		Icon icon = new Icon();
		icon.setmHash(identifier + ".icon");
		icon.setmImage(new byte[size]);
		return icon;
	}
}
