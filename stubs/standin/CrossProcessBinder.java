/*
 * Stand-in for the binder link between two processes, the part of the Android host that lets an
 * app call a service in another app. Robolectric runs one process.
 */
package standin;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import static org.robolectric.Shadows.shadowOf;

/**
 * A binder that holds no interface, so that Stub.asInterface wraps it in the Proxy, and that
 * hands each transaction on to the service's binder: every call goes Proxy, Parcel, Stub as it
 * does between two apps on a phone.
 */
public class CrossProcessBinder extends Binder {

	private final IBinder mRemote;

	public CrossProcessBinder(IBinder remote) {
		mRemote = remote;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Runs the stub on the calling thread. Android uses a binder thread of the service.
		return mRemote.transact(code, data, reply, flags);
	}

	/**
	 * Does the system's part of a bind: asks the service for its binder with the bind intent and
	 * hands it, through a cross-process link, to the app's connection when the app binds an
	 * intent with the same action. A null binder reaches the app as null.
	 */
	public static void register(Application app, Service service, Intent bindIntent) {
		IBinder binder = service.onBind(bindIntent);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent,
				new ComponentName(service, service.getClass()), binder == null ? null : new CrossProcessBinder(binder));
	}
}
