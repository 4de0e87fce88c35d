package com.bosch.softtec.cloud.client.lib.myspin.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;

/**
 * This interface contains the events that an application reports to the
 * remote analytics service
 */

public interface IAnalyticsService extends IInterface {

	/**
	 * The service side. A service subclasses this, and callers in another process reach it through
	 * the Proxy.
	 */
	public static abstract class Stub extends Binder implements IAnalyticsService {
        /**
         * The bind action is the full interface name, so it also serves as the descriptor that
         * the proxy writes as the interface token and enforceInterface on the stub checks.
         */
        private static final String DESCRIPTOR = GlobalValues.BIND_ANALYTICS_SERVICE;

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Lets queryLocalInterface return this stub in the same process, so asInterface skips
            // the Proxy and no parcels are used.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IAnalyticsService interface, generating a proxy if
         * needed.
         */
        public static IAnalyticsService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder without a local interface, such as a cross-process one, gets null here and
            // is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAnalyticsService))) {
                return ((IAnalyticsService)iin);
            }
            return new IAnalyticsService.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The Proxy in the calling app and the Stub in the service must agree on these codes, so
         * existing ones must not be renumbered.
         */
        static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_error = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_crash = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /** {@inheritDoc} */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // The answer to getInterfaceDescriptor on a remote binder.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_start: {
                // Throws SecurityException when the token written by the caller names another
                // interface.
                data.enforceInterface(DESCRIPTOR);
                this.start(readContext(data));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stop: {
                data.enforceInterface(DESCRIPTOR);
                this.stop(readContext(data));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_error: {
                data.enforceInterface(DESCRIPTOR);
                // The arguments are read in the order the Proxy writes them.
                AnalyticsContext context = readContext(data);
                String message = data.readString();
                this.error(context, message);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_crash: {
                data.enforceInterface(DESCRIPTOR);
                AnalyticsContext context = readContext(data);
                String message = data.readString();
                // The report follows the message, as the Proxy writes them.
                String report = data.readString();
                this.crash(context, message, report);
                reply.writeNoException();
                return true;
            }
            }
            // Unknown codes, and system codes such as dump, go to Binder.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Reads a context written by {@link Proxy#writeContext}: 0 stands for null, any other
         * value is followed by the parcelled context.
         */
        private static AnalyticsContext readContext(Parcel data) {
            return (0 != data.readInt()) ? AnalyticsContext.CREATOR.createFromParcel(data) : null;
        }

        private static class Proxy implements IAnalyticsService {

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

            public void start(AnalyticsContext context) throws RemoteException {
            	call(Stub.TRANSACTION_start, context);
            }

            public void stop(AnalyticsContext context) throws RemoteException {
            	call(Stub.TRANSACTION_stop, context);
            }

            public void error(AnalyticsContext context, String message) throws RemoteException {
            	call(Stub.TRANSACTION_error, context, message);
            }

            public void crash(AnalyticsContext context, String message, String report) throws RemoteException {
            	call(Stub.TRANSACTION_crash, context, message, report);
            }

            /**
             * Writes the context and then the strings, sends them as a blocking two-way call
             * and recycles both parcels, even when transact or readException throws.
             */
            private void call(int code, AnalyticsContext context, String... strings) throws RemoteException {
            	// Parcels come from a pool and must be recycled. The finally block below does
            	// this.
            	Parcel data = Parcel.obtain();
            	Parcel reply = Parcel.obtain();
            	try {
            		// The token must come first, because enforceInterface reads it first.
            		data.writeInterfaceToken(DESCRIPTOR);
            		writeContext(data, context);
            		// Strings are written in argument order. A null string arrives as null.
            		for (String string : strings) {
            			data.writeString(string);
            		}
            		// Flags 0 make the caller wait until the stub has run. FLAG_ONEWAY would
            		// return no reply and so no exception.
            		mRemote.transact(code, data, reply, 0);
            		// Rethrows here an exception that the stub wrote in place of writeNoException.
            		reply.readException();
            	} finally {
            		reply.recycle();
            		data.recycle();
            	}
            }

            private static void writeContext(Parcel data, AnalyticsContext context) {
            	if (context != null) {
            		// The 1 or 0 marker lets a null context cross. readContext reads it first.
            		data.writeInt(1);
            		context.writeToParcel(data, 0);
            	} else {
            		data.writeInt(0);
            	}
            }
        }
    }

	/**
	 * Reports that the application of the context was started.
	 */
	public void start(AnalyticsContext context) throws RemoteException;

	/**
	 * Reports that the application of the context was stopped.
	 */
	public void stop(AnalyticsContext context) throws RemoteException;

	/**
	 * Reports an error of the application of the context.
	 */
	public void error(AnalyticsContext context, String message) throws RemoteException;

	/**
	 * Reports a crash of the application of the context with its crash report.
	 */
	public void crash(AnalyticsContext context, String message, String report) throws RemoteException;

}
