package com.bosch.softtec.cloud.client.lib.myspin.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the app id, app version and SDK version that are
 * reported to the analytics service.
 * 
 */
public class AnalyticsContext implements Parcelable {

	/**
	 * Any field may be null, for example after the empty constructor. writeString and readString
	 * carry null through unchanged.
	 */
	private String mAppId;
	private String mAppVersion;
	private String mSdkVersion;

	/**
	 * Constructor for empty AnalyticsContext.
	 */
	public AnalyticsContext() {
	}

	/**
	 * Constructor for a new AnalyticsContext with given values.
	 * 
	 * @param appId
	 * @param appVersion
	 * @param sdkVersion
	 */
	public AnalyticsContext(String appId, String appVersion, String sdkVersion) {
		mAppId = appId;
		mAppVersion = appVersion;
		mSdkVersion = sdkVersion;
	}

    /**
     * Constructor for an AnalyticsContext from parcel.
     * @param in
     */
    public AnalyticsContext(Parcel in) {
        readFromParcel(in);
    } 

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		// The object holds no file descriptors.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		// The order must match readFromParcel exactly. A new field has to be added at the same
		// position in both methods.
		out.writeString(mAppId);
		out.writeString(mAppVersion);
		out.writeString(mSdkVersion);
	}

	/**
	 * Reads the fields in the order written by {@link #writeToParcel(Parcel, int)}.
	 */
	public void readFromParcel(Parcel in) {
		mAppId = in.readString();
		mAppVersion = in.readString();
		mSdkVersion = in.readString();
	}

	/**
	 * Android requires this public static CREATOR field to rebuild the object from a parcel.
	 */
	public static final Parcelable.Creator<AnalyticsContext> CREATOR = new Parcelable.Creator<AnalyticsContext>() {
        public AnalyticsContext createFromParcel(Parcel in) {
            return new AnalyticsContext(in);
        }

        public AnalyticsContext[] newArray(int size) {
            return new AnalyticsContext[size];
        }
    };

	/**
	 * @return the package id for the started application
	 */
	public String getAppId() {
		return mAppId;
	}

	/**
	 * @param packageId the package id for the started application
	 */
	public void setAppId(String packageId) {
		this.mAppId = packageId;
	}

	/**
	 * @return the version name that should be logged for the app
	 */
	public String getAppVersion() {
		return mAppVersion;
	}

	/**
	 * @param version the version name that should be logged for the app
	 */
	public void setAppVersion(String version) {
		this.mAppVersion = version;
	}

	/**
	 * @return the SDK version used by the application
	 */
	public String getSdkVersion() {
		return mSdkVersion;
	}	

	/**
	 * @param sdkVersion the SDK version used by the application
	 */
	public void setSdkVersion(String sdkVersion) {
		this.mSdkVersion = sdkVersion;
	}
}
