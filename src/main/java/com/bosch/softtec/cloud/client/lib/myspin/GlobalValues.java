/*
 * Holds the constants shared across the client library: the core version numbers, the keys for
 * intent extras, the action strings used to bind the remote analytics and whitelist services, and
 * the logging switches. AnalyticsHandler.start builds its bind intent from BIND_ANALYTICS_SERVICE
 * and attaches SERVICE_KEY under INTENT_EXTRA_SERVICEKEY.
 */
package com.bosch.softtec.cloud.client.lib.myspin;

/** 
 * This class contains all used constants in the client project.
 **/
public class GlobalValues {
	// CORE VERSION
	public static final int CORE_VERSION_MAJOR = 0;
	public static final int CORE_VERSION_MINOR = 1;
	public static final int CORE_VERSION_MICRO = 0;
	public static final int CORE_VERSION_BUILD = 0;

	// Binding Parameter for the Server
	// info: use static final string only

	// INTENT
	public static final String INTENT_EXTRA_ANALYTICS_ALLOWED = "CS:AL:ALLOWED";
	public static final String INTENT_EXTRA_ANALYTICS_SDK_VERSION = "CS:AL:SDKVER";
	public static final String INTENT_EXTRA_ANALYTICS_APP_VERSION = "CS:AL:APPVER";
	public static final String INTENT_EXTRA_ANALYTICS_PACKAGE_ID = "CS:AL:PACKID";
	/**
	 * Key under which AnalyticsHandler.start puts SERVICE_KEY into the bind intent.
	 */
	public static final String INTENT_EXTRA_SERVICEKEY = "NS:NK";

	/**
	 * Used as the action of the intent that AnalyticsHandler.start passes to bindService.
	 */
	public static final String BIND_ANALYTICS_SERVICE = "com.bosch.softtec.cloud.client.lib.myspin.analytics.IAnalyticsService";
	/**
	 * Same string as the DESCRIPTOR that IWhitelistService.Stub uses as its interface token.
	 */
	public static final String BIND_WHITELIST_SERVICE = "com.bosch.softtec.cloud.client.lib.myspin.whitelist.IWhitelistService";

	public static final String INTENT_EXTRA_ICON_SCRIPT_USER = "CS:ICON:USER";
	public static final String INTENT_EXTRA_ICON_SCRIPT_PASSWORD = "CS:ICON:PASSWD";
	public static final String INTENT_EXTRA_ICON_SCRIPT_HOSTNAME = "CS:ICON:HOSTNAME";

	// credentials
	public static final String SERVICE_KEY = "}.p`,LNhtZw`bNhBeM!3*m5*lsWyF8<c&g1,&-.c<E[h>(1@zz.-#?S;[J>4?#8.Ot|/Ui^P){-=U[f!0LVKi~M#JZi-`C|@AVB0nI,RsX$n|#M9n>I3Jv|QH/s?mkIQ";

	/*******************
	 * LOG
	 *******************/
	public static final boolean LOCAL_LOG = true;
	public static final boolean LOCAL_LOGV = true;
	/**
	 * Prefixed to each class TAG, so AnalyticsHandler logs under "Cloud:AnalyticsHandler".
	 */
	public final static String PRE_TAG = "Cloud:";
}
