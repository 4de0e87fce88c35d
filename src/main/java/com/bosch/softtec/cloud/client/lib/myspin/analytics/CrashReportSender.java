/*
 * Acts as an ACRA report sender that hands each crash report to the AnalyticsHandler that created
 * it. AnalyticsHandler's constructor registers one instance with ACRA's error reporter.
 */
package com.bosch.softtec.cloud.client.lib.myspin.analytics;

import android.util.Log;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;

public class CrashReportSender implements ReportSender {
	private static final String TAG = GlobalValues.PRE_TAG + "CrashReportSender";

    private AnalyticsHandler mAnalyticsHandler;

    public CrashReportSender(final AnalyticsHandler analyticsHandler) {
        final String TAG2 = TAG + "/Constructor";
        Log.v(TAG2, "is called");
        mAnalyticsHandler = analyticsHandler;
    }

    public void send(CrashReportData myCrashReportData) throws ReportSenderException {
        Log.d(TAG, "start sending crash report");
        Log.v(TAG, myCrashReportData.toString());
        
        // Whether the report arrives depends on the handler's bound service. If the service is not
        // connected, the handler only logs, and no ReportSenderException is raised.
        mAnalyticsHandler.onCrashEvent(myCrashReportData);
        Log.d(TAG, "finished sending crash report");
    }
}
