/*
 * Tests AnalyticsHandler against AnalyticsServiceStandIn, reached through CrossProcessBinder so
 * that each event is parcelled. Before each test, setUp clears the handler's static service field,
 * registers the service for a keyed bind and creates a handler. One test checks the bind intent,
 * that events are sent only while bound, and the unbind. The other checks that an ACRA report
 * arrives as a CRASH event.
 */
package com.bosch.softtec.cloud.client.lib.myspin.analytics;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import standin.AnalyticsServiceStandIn;
import standin.AnalyticsServiceStandIn.Event;
import standin.CrossProcessBinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsHandlerTest.ReportingApplication.class)
public class AnalyticsHandlerTest {

	/** ACRA.init takes only an app that carries this annotation. */
	@ReportsCrashes(formKey = "")
	public static class ReportingApplication extends Application {
	}

	private Application mApp;
	private AnalyticsServiceStandIn mService;
	private AnalyticsHandler mHandler;

	@Before
	public void setUp() throws Exception {
		// Robolectric keeps static fields from test to test; a new app process has no service.
		Field service = AnalyticsHandler.class.getDeclaredField("analyticsService");
		service.setAccessible(true);
		// Passing null as the target works only because the field is static.
		service.set(null, null);

		mApp = RuntimeEnvironment.getApplication();
		mService = Robolectric.setupService(AnalyticsServiceStandIn.class);
		CrossProcessBinder.register(mApp, mService, new Intent(GlobalValues.BIND_ANALYTICS_SERVICE)
				.putExtra(GlobalValues.INTENT_EXTRA_SERVICEKEY, GlobalValues.SERVICE_KEY));
		// Per assertContext, "2.1" is the SDK version, "com.example.app" the app id and "3.4" the
		// app version.
		mHandler = new AnalyticsHandler(mApp, "2.1", "com.example.app", "3.4");
	}

	private void bind() {
		mHandler.start();
		// Idling the main looper delivers the service connection; events are recorded only after
		// this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertContext(Event event) {
		assertEquals("com.example.app", event.mContext.getAppId());
		assertEquals("3.4", event.mContext.getAppVersion());
		assertEquals("2.1", event.mContext.getSdkVersion());
	}

	@Test
	public void sessionBindsWithKeyAndSendsEventsOnlyWhileBound() throws Exception {
		// Sent before binding and not recorded, which is why exactly three events are expected
		// below.
		mHandler.onStartEvent();
		bind();
		Intent bindIntent = shadowOf(mApp).getNextStartedService();
		assertEquals(GlobalValues.BIND_ANALYTICS_SERVICE, bindIntent.getAction());
		assertEquals(GlobalValues.SERVICE_KEY, bindIntent.getStringExtra(GlobalValues.INTENT_EXTRA_SERVICEKEY));

		mHandler.onStartEvent();
		mHandler.onErrorEvent("disk full");
		mHandler.onStopEvent();
		mHandler.stop();
		// stop releases the one connection made by start.
		assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());

		// Events go out as blocking transactions, so no wait is needed.
		List<Event> events = mService.awaitEvents(3, 0);
		assertEquals(3, events.size());
		assertEquals("START", events.get(0).mKind);
		assertEquals("ERROR", events.get(1).mKind);
		assertEquals("disk full", events.get(1).mMessage);
		assertEquals("STOP", events.get(2).mKind);
		for (Event event : events) {
			assertContext(event);
		}
	}

	@Test
	public void crashReportReachesServiceWithStackTrace() throws Exception {
		bind();
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("crash marker"));

		// The report comes from ACRA's own thread, so the test waits up to 30 seconds.
		List<Event> events = mService.awaitEvents(1, 30000);
		assertEquals(1, events.size());
		Event crash = events.get(0);
		assertEquals("CRASH", crash.mKind);
		assertContext(crash);
		// The crash message arrives empty; the details are carried in the report.
		assertEquals("", crash.mMessage);
		assertTrue(crash.mReport, crash.mReport.contains("java.lang.IllegalStateException: crash marker"));
		// The trace names this method because the exception is created in it.
		assertTrue(crash.mReport, crash.mReport.contains("crashReportReachesServiceWithStackTrace"));
	}
}
