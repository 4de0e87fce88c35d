/*
 * Stand-in for the analytics service, which on a phone is another app. It keeps and logs the
 * events that it receives.
 */
package standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;
import com.bosch.softtec.cloud.client.lib.myspin.analytics.AnalyticsContext;
import com.bosch.softtec.cloud.client.lib.myspin.analytics.IAnalyticsService;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsServiceStandIn extends Service {

	private static final String TAG = GlobalValues.PRE_TAG + "AnalyticsServiceStandIn";

	/**
	 * One event as the service received it; message and report are null where the event has
	 * none.
	 */
	public static class Event {
		public final String mKind;
		public final AnalyticsContext mContext;
		public final String mMessage;
		public final String mReport;

		Event(String kind, AnalyticsContext context, String message, String report) {
			mKind = kind;
			mContext = context;
			mMessage = message;
			mReport = report;
		}

		@Override
		public String toString() {
			return mKind + " app=" + mContext.getAppId() + " appVersion=" + mContext.getAppVersion()
					+ " sdkVersion=" + mContext.getSdkVersion() + (mMessage == null ? "" : " message='" + mMessage + "'")
					+ (mReport == null ? "" : " report:\n" + mReport);
		}
	}

	private final List<Event> mEvents = new ArrayList<Event>();

	private final IAnalyticsService.Stub mBinder = new IAnalyticsService.Stub() {
		public void start(AnalyticsContext context) {
			record(new Event("START", context, null, null));
		}

		public void stop(AnalyticsContext context) {
			record(new Event("STOP", context, null, null));
		}

		public void error(AnalyticsContext context, String message) {
			record(new Event("ERROR", context, message, null));
		}

		public void crash(AnalyticsContext context, String message, String report) {
			record(new Event("CRASH", context, message, report));
		}
	};

	/**
	 * Answers only a bind that carries the service key.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if (GlobalValues.SERVICE_KEY.equals(intent.getStringExtra(GlobalValues.INTENT_EXTRA_SERVICEKEY))) {
			return mBinder;
		}
		Log.w(TAG, "bind without the service key refused");
		return null;
	}

	private synchronized void record(Event event) {
		Log.i(TAG, event.toString());
		mEvents.add(event);
		notifyAll();
	}

	/**
	 * Waits up to timeoutMillis for at least count events, since a crash report comes from
	 * ACRA's own thread, and returns the events received so far.
	 */
	public synchronized List<Event> awaitEvents(int count, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (mEvents.size() < count && System.currentTimeMillis() < end) {
			wait(Math.max(1, end - System.currentTimeMillis()));
		}
		return new ArrayList<Event>(mEvents);
	}
}
