/*
 * An Android application that creates one analytics handler when the app starts and exposes it to
 * callers. On request, it binds the whitelist service by its action, prints the allowed
 * applications, then fetches and prints their icons in one batch call. It unbinds the service
 * after that single query.
 */
package com.example;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;
import com.bosch.softtec.cloud.client.lib.myspin.analytics.AnalyticsHandler;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.Application;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.IWhitelistService;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.Icon;

import org.acra.annotation.ReportsCrashes;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortest app that uses the library: it reports its events and crashes to the analytics
 * service, and asks the whitelist service which applications a head unit allows.
 */
@ReportsCrashes(formKey = "")
public class ExampleApplication extends android.app.Application {

	private static final String TAG = GlobalValues.PRE_TAG + "ExampleApplication";

	/**
	 * Set in onCreate, so it stays null until the framework has created the application.
	 */
	private AnalyticsHandler mAnalyticsHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		// Arguments are context, SDK version, app id and app version, the order that
		// AnalyticsHandlerTest's assertContext checks. Here the app id is the package name, the
		// app version is "1.0" and the SDK version is "0.1.0".
		mAnalyticsHandler = new AnalyticsHandler(this, "0.1.0", getPackageName(), "1.0");
	}

	/**
	 * ExampleRun drives the analytics session through this getter.
	 */
	public AnalyticsHandler getmAnalyticsHandler() {
		return mAnalyticsHandler;
	}

	/**
	 * Binds the whitelist service and prints the applications that it allows on one head unit
	 * for SDK version 0.1.0, with their icons.
	 */
	public void showAllowedApplications() {
		// The connection arrives asynchronously on the main thread, so nothing below runs until
		// the caller lets the main looper process messages.
		bindService(new Intent(GlobalValues.BIND_WHITELIST_SERVICE), new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				IWhitelistService whitelist = IWhitelistService.Stub.asInterface(service);
				try {
					List<String> iconHashes = new ArrayList<String>();
					System.out.println("Allowed applications:");
					// In WhitelistServiceStandIn the fourth argument, "0.1.0", is the version
					// checked against each application's unsupported versions; the other values
					// are only logged there.
					for (Application application : whitelist.getAllowedApplications("EU", "HU-2", "3.1", "0.1.0", 0L)) {
						System.out.println(application.getmName() + " (" + application.getmIdentifier() + ") by "
								+ application.getmCompany() + ", allowed while moving: " + application.ismIsAllowedWhileMoving()
								+ ", virtual: " + application.ismIsVirtual() + ", categories: " + application.getmCategories()
								+ ", icon: " + application.getmIcon());
						// Hashes are collected in list order so that all icons are fetched with a
						// single getIcons call instead of one call per application.
						iconHashes.add(application.getmIcon());
					}
					System.out.println("Icons:");
					for (Icon icon : whitelist.getIcons(iconHashes)) {
						System.out.println(icon.getmHash() + ": " + icon.getmImage().length + " bytes");
					}
				} catch (RemoteException e) {
					// Catching here lets execution fall through to unbindService, so a failed
					// query still releases the binding.
					Log.w(TAG, "whitelist service failed: " + e.getLocalizedMessage());
				}
				// The connection unbinds itself after one query, so each call of
				// showAllowedApplications binds anew.
				unbindService(this);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
	}
}
