/*
 * Defines the Binder interface to the whitelist service in the usual AIDL layout. A service
 * implementation extends Stub, whose onTransact unpacks each call by transaction code and invokes
 * the abstract method. A client wraps the IBinder it receives from a service connection with
 * Stub.asInterface and gets a Proxy, which packs the arguments into a Parcel in the same order
 * that onTransact reads them. Proxy and Stub must therefore agree on the codes, the argument order
 * and the token.
 */
package com.bosch.softtec.cloud.client.lib.myspin.whitelist;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * This interface contains all very important function that are
 * needed while a connection with the service is existing
 */

public interface  IWhitelistService extends IInterface {
	
	/**
	 * Service implementations subclass this class. The constructor attaches the object under
	 * DESCRIPTOR, so a caller in the same process finds it through queryLocalInterface.
	 */
	public static abstract class Stub extends Binder implements IWhitelistService {
        private static final String DESCRIPTOR = "com.bosch.softtec.cloud.client.lib.myspin.whitelist.IWhitelistService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.bosch.softtec.cloud.client.lib.myspin.whitelist.IWhitelistService interface,
         * generating a proxy if needed.
         */
        public static IWhitelistService asInterface(IBinder obj) {
            // A null binder yields null, so callers must check for null before they call the
            // service.
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the Stub itself and skips parceling. Otherwise the
            // binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IWhitelistService))) {
                return ((IWhitelistService)iin);
            }
            return new IWhitelistService.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Both Proxy and onTransact use these codes; for example, getIcons sends
         * FIRST_CALL_TRANSACTION + 1. A new method needs a new code that both sides share.
         */
        static final int TRANSACTION_getAllowedApplications = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getIcons = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /** {@inheritDoc} */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers the framework's descriptor query with DESCRIPTOR.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getAllowedApplications: {
                // Checks the token that Proxy wrote with writeInterfaceToken, then reads the
                // arguments in the order Proxy wrote them: region, device type, software release,
                // version, lastUpdated.
                data.enforceInterface(DESCRIPTOR);
                String iviRegion = data.readString();
                String iviDeviceType = data.readString();
                String iviSoftwareRelease = data.readString();
                String mySpinVersion = data.readString();
                long lastUpdated = data.readLong();
                
                final List<Application> result = this.getAllowedApplications(iviRegion, iviDeviceType, iviSoftwareRelease, mySpinVersion, lastUpdated);
                // The no-exception header has to come before the result, because Proxy calls
                // readException before it reads the list. Each Application is then written by its
                // writeToParcel.
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case TRANSACTION_getIcons: {
                data.enforceInterface(DESCRIPTOR);
                // Reads the list that Proxy.getIcons wrote with writeStringList.
                List<String> iconHashes = data.createStringArrayList();
                
                final List<Icon> result = this.getIcons(iconHashes);
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWhitelistService {
            
        	private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public List<Application> getAllowedApplications(String iviRegion, String iviDeviceType, String iviSoftwareRelease, String mySpinVersion,
					long lastUpdated) throws RemoteException {
            	// Both parcels come from Parcel.obtain and are recycled in the finally block, even
            	// when transact or readException throws.
            	Parcel data = Parcel.obtain();
            	Parcel reply = Parcel.obtain();
            	List<Application> _result;
            	try {
            		data.writeInterfaceToken(DESCRIPTOR);
            		data.writeString(iviRegion);
            		data.writeString(iviDeviceType);
            		data.writeString(iviSoftwareRelease);
            		data.writeString(mySpinVersion);
            		data.writeLong(lastUpdated);
            		// Flags of 0 make this a blocking call that waits for the reply parcel to be
            		// filled.
            		mRemote.transact(Stub.TRANSACTION_getAllowedApplications, data, reply, 0);
            		// Rethrows any exception the service wrote in place of the no-exception
            		// header.
            		reply.readException();
            		// Rebuilds each entry through Application.CREATOR, which depends on
            		// Application's read order matching its write order.
            		_result = reply.createTypedArrayList(Application.CREATOR);
            	} finally {
            		reply.recycle();
            		data.recycle();
            	}
            	return _result;
            }

			public List<Icon> getIcons(List<String> iconHashes)
					throws RemoteException {
				Parcel data = Parcel.obtain();
        		Parcel reply = Parcel.obtain();
        		List<Icon> _result;
        		try {
        			data.writeInterfaceToken(DESCRIPTOR);
        			data.writeStringList(iconHashes);
        			mRemote.transact(Stub.TRANSACTION_getIcons, data, reply, 0);
        			reply.readException();
        			// Rebuilds the icons with Icon.CREATOR, in the same way as the applications
        			// list.
        			_result = reply.createTypedArrayList(Icon.CREATOR);
        		} finally {
        			reply.recycle();
        			data.recycle();
        		}
        		return _result;
			}
        }
    }
	
	/**
	 * Returns the applications the service allows for the given head unit and SDK version.
	 */
	public List<Application> getAllowedApplications(String iviRegion, String iviDeviceType, String iviSoftwareRelease, String mySpinVersion, long lastUpdated) throws RemoteException;
	
	/**
	 * Returns the icons for the given icon hashes.
	 */
	public List<Icon> getIcons(List<String> iconHashes) throws RemoteException;

}
