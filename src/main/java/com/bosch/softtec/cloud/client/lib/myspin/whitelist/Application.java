/*
 * Describes one application entry that the whitelist service returns, and carries it across Binder
 * as a Parcelable. writeToParcel and readFromParcel must keep the same field order, because
 * IWhitelistService's Proxy rebuilds each list entry through CREATOR from that exact byte
 * sequence. Adding a field means adding it at the same position in both methods.
 */
package com.bosch.softtec.cloud.client.lib.myspin.whitelist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Vector;

/**
 * Parcelable description of an application delivered by the whitelist service.
 */
public class Application implements Parcelable {

	private String mName;
	private String mDesc;
	private String mCompany;
	private String mIdentifier;
	private List<String> mUnsupportedVersions;
    private boolean mIsAllowedWhileMoving;
    private boolean mIsVirtual;
    private String mDownloadIdentifier;
    private String mIcon;
    private List<String> mCategories;
    private String mLaunchUrl;
    
    /**
     * Constructor for empty Application.
     */
    public Application() {
    	
    }
    
    /**
     * Constructor for an Application from parcel.
     * @param in
     */
    public Application(Parcel in) {
        readFromParcel(in);
    }    

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mName);
		out.writeString(mDesc);
		out.writeString(mCompany);
		out.writeString(mIdentifier);
		out.writeStringList(mUnsupportedVersions);
		// Each boolean is written as a one-element boolean array, so readFromParcel must read it
		// back as an array of length one.
		out.writeBooleanArray(new boolean[] { mIsAllowedWhileMoving });
		out.writeBooleanArray(new boolean[] { mIsVirtual });
		out.writeString(mDownloadIdentifier);
		out.writeString(mIcon);
		out.writeStringList(mCategories);
		out.writeString(mLaunchUrl);
	}

	/**
	 * Reads the fields in the order written by {@link #writeToParcel(Parcel, int)}.
	 */
	public void readFromParcel(Parcel in) {
		mName = in.readString();
		mDesc = in.readString();
		mCompany = in.readString();
		mIdentifier = in.readString();
		// readStringList fills the list it is given, so a fresh Vector is created first. Any list
		// held before the read is replaced.
		mUnsupportedVersions = new Vector<String>();
		in.readStringList(mUnsupportedVersions);
		
		// The array is pre-sized to the one element that was written. Parcel.readBooleanArray
		// needs the stored length to match the array length, and the false default stays in place
		// only if nothing is copied in.
		boolean tempIsAllowedWhileMoving[] = new boolean[] { false };
    	in.readBooleanArray(tempIsAllowedWhileMoving);
    	
        if (tempIsAllowedWhileMoving.length > 0) {
            mIsAllowedWhileMoving = tempIsAllowedWhileMoving[0];
        }
        
        boolean tempIsVirtual[] = new boolean[] { false };
    	in.readBooleanArray(tempIsVirtual);
    	
        if (tempIsVirtual.length > 0) {
            mIsVirtual = tempIsVirtual[0];
        }
        
        mDownloadIdentifier = in.readString();
        mIcon = in.readString();
        // Categories are read after the icon and before the launch URL, matching the write order.
        mCategories = new Vector<String>();
        in.readStringList(mCategories);
        mLaunchUrl = in.readString();
	}
	
	/**
	 * Required by Parcelable. IWhitelistService.Stub.Proxy passes it to createTypedArrayList to
	 * rebuild each Application of a reply.
	 */
	public static final Parcelable.Creator<Application> CREATOR 
		= new Parcelable.Creator<Application>() {
			public Application createFromParcel(Parcel in) {
				return new Application(in);
			}
	
			public Application[] newArray(int size) {
				return new Application[size];
			}
	};

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmDesc() {
		return mDesc;
	}

	public void setmDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public String getmCompany() {
		return mCompany;
	}

	public void setmCompany(String mCompany) {
		this.mCompany = mCompany;
	}

	public String getmIdentifier() {
		return mIdentifier;
	}

	public void setmIdentifier(String mIdentifier) {
		this.mIdentifier = mIdentifier;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object.
	 */
	public List<String> getmUnsupportedVersions() {
		return mUnsupportedVersions;
	}

	public void setmUnsupportedVersions(List<String> mUnsupportedVersions) {
		this.mUnsupportedVersions = mUnsupportedVersions;
	}

	public boolean ismIsAllowedWhileMoving() {
		return mIsAllowedWhileMoving;
	}

	public void setmIsAllowedWhileMoving(boolean mIsAllowedWhileMoving) {
		this.mIsAllowedWhileMoving = mIsAllowedWhileMoving;
	}

	public boolean ismIsVirtual() {
		return mIsVirtual;
	}

	public void setmIsVirtual(boolean mIsVirtual) {
		this.mIsVirtual = mIsVirtual;
	}

	public String getmDownloadIdentifier() {
		return mDownloadIdentifier;
	}

	public void setmDownloadIdentifier(String mDownloadIdentifier) {
		this.mDownloadIdentifier = mDownloadIdentifier;
	}

	public String getmIcon() {
		return mIcon;
	}

	public void setmIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	/**
	 * Like the unsupported versions, this returns the stored list rather than a copy.
	 */
	public List<String> getmCategories() {
		return mCategories;
	}

	public void setmCategories(List<String> mCategories) {
		this.mCategories = mCategories;
	}

	public String getmLaunchUrl() {
		return mLaunchUrl;
	}

	public void setmLaunchUrl(String mLaunchUrl) {
		this.mLaunchUrl = mLaunchUrl;
	}
}
