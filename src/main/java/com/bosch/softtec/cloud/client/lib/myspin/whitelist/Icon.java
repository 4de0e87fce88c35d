package com.bosch.softtec.cloud.client.lib.myspin.whitelist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable icon delivered by the whitelist service: the hash that
 * {@link Application#getmIcon()} names it by, and its image bytes.
 */
public class Icon implements Parcelable {

	private String mHash;
	private byte[] mImage;

    /**
     * Constructor for empty Icon.
     */
    public Icon() {

    }

    /**
     * Constructor for an Icon from parcel.
     * @param in
     */
    public Icon(Parcel in) {
        readFromParcel(in);
    }

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		// 0: the icon carries no file descriptors.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mHash);
		// A null image is written as length -1, and createByteArray gives null back.
		out.writeByteArray(mImage);
	}

	/**
	 * Reads the fields in the order written by {@link #writeToParcel(Parcel, int)}.
	 */
	public void readFromParcel(Parcel in) {
		// Must stay in the same order as writeToParcel, hash then image.
		mHash = in.readString();
		mImage = in.createByteArray();
	}

	/**
	 * The proxy uses this through createTypedArrayList to rebuild the list returned by the
	 * service.
	 */
	public static final Parcelable.Creator<Icon> CREATOR
		= new Parcelable.Creator<Icon>() {
			public Icon createFromParcel(Parcel in) {
				return new Icon(in);
			}

			public Icon[] newArray(int size) {
				return new Icon[size];
			}
	};

	public String getmHash() {
		return mHash;
	}

	public void setmHash(String mHash) {
		this.mHash = mHash;
	}

	public byte[] getmImage() {
		// Returns the field itself, so a caller that changes the array changes the icon.
		return mImage;
	}

	public void setmImage(byte[] mImage) {
		this.mImage = mImage;
	}
}
