package com.bosch.softtec.cloud.client.lib.myspin.analytics;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import org.acra.ACRA;
import org.acra.collector.CrashReportData;
import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;

/**
 * This class forwards start, stop, error and crash events of an application
 * to the remote analytics service and registers a crash report sender with ACRA.
 * 
 */
public class AnalyticsHandler {

	    public static final String TAG = GlobalValues.PRE_TAG+"AnalyticsHandler";

	    // global variables
	    private static IAnalyticsService analyticsService = null;
	    private final AnalyticsContext ANALYTICS_CONTEXT;
	    private final Context mApplicationContext;

	    /**
	     * Constructor for the analytics handler. It initializes ACRA and sets
	     * a crash report sender that forwards crashes to this handler.<br />
	     * Call {@link AnalyticsHandler#start()} to bind the analytics service.
	     * 
	     * @param applicationContext
	     *            The application context; must be an {@link Application}
	     * @param MYSPIN_SDK_VERSION
	     *            The SDK version that is reported
	     * @param APP_PACKAGE
	     *            The package id that is reported
	     * @param APP_VERSION
	     *            The app version that is reported
	     */
	    public AnalyticsHandler(final Context applicationContext, final String MYSPIN_SDK_VERSION, final String APP_PACKAGE, final String APP_VERSION) {
	        Log.d(TAG, "create new analytics handler for '" + APP_PACKAGE + "'");

	        // save values to global variables
			this.ANALYTICS_CONTEXT = new AnalyticsContext(APP_PACKAGE, APP_VERSION, MYSPIN_SDK_VERSION);
	        this.mApplicationContext = applicationContext;
	        
	        Log.d(TAG, "initialization of ACRA");
	    	// The context must be an Application instance, or this cast throws ClassCastException.
	    	ACRA.init((Application) applicationContext);
	    	
	    	CrashReportSender customCrashReportSender = new CrashReportSender(this);
	    	// From now on every ACRA report goes to CrashReportSender and then to onCrashEvent. A
	    	// report reaches the service only while it is bound.
	    	ACRA.getErrorReporter().setReportSender(customCrashReportSender);
	    }

	    /**
	     * Function to bind the analytics remote service. <br />
	     */
	    public void start() {
	        final String TAG2 = TAG + "/onStart";
	        Log.d(TAG2, "is called");

	        // initialize analytics service
	        Intent analyticsIntent = new Intent(GlobalValues.BIND_ANALYTICS_SERVICE);
	        
	        // The service receives the key under INTENT_EXTRA_SERVICEKEY together with the bind
	        // request.
	        analyticsIntent.putExtra(GlobalValues.INTENT_EXTRA_SERVICEKEY, GlobalValues.SERVICE_KEY);
	        

	        // open a connection to the service
	        mApplicationContext.bindService(analyticsIntent, mConnection, Context.BIND_AUTO_CREATE);

	        Log.d(TAG2, "binded service with: " + analyticsIntent + "; " + mConnection);
	    }

	    /**
	     * Call only after start(). Unbinding a connection that is not bound throws
	     * IllegalArgumentException.
	     */
	    public void stop() {
	        final String TAG2 = TAG + "/onStop";
	        Log.d(TAG2, "is called");

	        mApplicationContext.unbindService(mConnection);

	        Log.d(TAG, "unbinded service with: " + mConnection);
	    }

	    /**
	     * Sends a START event to the analytics service.
	     */
	    public void onStartEvent() {
	        final String TAG2 = TAG + "/onStartEvent";
	        Log.d(TAG2, "is called");
	        
	        // check for a established connection

	        if (analyticsService != null) {
	        	try {
	        		Log.d(TAG2, "send START to analytics service");
	        		analyticsService.start(ANALYTICS_CONTEXT);
				} catch (RemoteException e) {
					Log.w(TAG, "Error while sending START to remote service: "+e.getLocalizedMessage());
				}
			} else {
				Log.i(TAG, "START was logged, but can not be send without service.");
			}
	    }

	    /**
	     * Sends a STOP event to the analytics service.
	     */
	    public void onStopEvent() {
	        final String TAG2 = TAG + "/onStopEvent";
	        Log.d(TAG2, "is called");

	        // check for a established connection

	        if (analyticsService != null) {
	        	try {
	        		Log.d(TAG2, "send STOP to analytics service");
	        		analyticsService.stop(ANALYTICS_CONTEXT);
				} catch (RemoteException e) {
					Log.w(TAG, "Error while sending STOP to remote service: "+e.getLocalizedMessage());
				}
			} else {
				Log.i(TAG, "STOP was logged, but can not be send without service.");
			}
	    }

	    public void onErrorEvent(final String message) {
	        final String TAG2 = TAG + "/onErrorEvent";
	        Log.d(TAG2, "is called");

	        // check for a established connection

	        if (analyticsService != null) {
	        	try {
	        		Log.d(TAG2, "send ERROR to analytics service");
	        		analyticsService.error(ANALYTICS_CONTEXT, message);
				} catch (RemoteException e) {
					Log.w(TAG, "Error while sending ERROR to remote service: "+e.getLocalizedMessage());
				}
			} else {
				Log.i(TAG, "ERROR was logged, but can not be send without service.");
			}
	    }
	    
	    public void onCrashEvent(final CrashReportData crashReportData) {
	        final String TAG2 = TAG + "/onCrashEvent";
	        Log.d(TAG2, "is called");

	        // check for a established connection

	        if (analyticsService != null) {
	        	try {
	        		Log.d(TAG2, "send CRASH to analytics service");
	        		analyticsService.crash(ANALYTICS_CONTEXT, "", crashReportData.toString());
				} catch (RemoteException e) {
					Log.w(TAG, "Error while sending CRASH to remote service: "+e.getLocalizedMessage());
				}
			} else {
				Log.i(TAG, "CRASH was logged, but can not be send without service.");
			}
	    }

	    /**
	     * Keeps the remote analytics service reference up to date while the
	     * service is connected.
	     */
	    private ServiceConnection mConnection = new ServiceConnection() {
	        public void onServiceConnected(ComponentName className, IBinder service) {
	            Log.d(TAG, "onServiceConnected");
	            // Runs on the main thread once the bind completes. The field is static, so every
	            // handler instance in the process sees this service.
	            analyticsService = IAnalyticsService.Stub.asInterface(service);
	        }

	        public void onServiceDisconnected(ComponentName className) {
	            Log.d(TAG, "onServiceDisconnected");
	            // Called when the service process dies. The binding stays registered, so
	            // onServiceConnected may run again later.
	            analyticsService = null;
	        }
	    };

}
