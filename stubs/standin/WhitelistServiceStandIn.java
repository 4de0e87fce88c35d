/*
 * Stand-in for the whitelist service, which on a phone is another app. It answers from a
 * catalogue of applications and icons that its caller fills.
 */
package standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.Application;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.IWhitelistService;
import com.bosch.softtec.cloud.client.lib.myspin.whitelist.Icon;

import java.util.ArrayList;
import java.util.List;

public class WhitelistServiceStandIn extends Service {

	private static final String TAG = GlobalValues.PRE_TAG + "WhitelistServiceStandIn";

	private final List<Application> mApplications = new ArrayList<Application>();
	private final List<Icon> mIcons = new ArrayList<Icon>();

	private final IWhitelistService.Stub mBinder = new IWhitelistService.Stub() {
		/**
		 * Returns the applications whose unsupported versions do not name the version asked for.
		 */
		public List<Application> getAllowedApplications(String iviRegion, String iviDeviceType, String iviSoftwareRelease,
				String mySpinVersion, long lastUpdated) {
			Log.i(TAG, "allowed applications for " + iviRegion + "/" + iviDeviceType + "/" + iviSoftwareRelease + ", version " + mySpinVersion);
			List<Application> allowed = new ArrayList<Application>();
			for (Application application : mApplications) {
				List<String> unsupported = application.getmUnsupportedVersions();
				if (unsupported == null || !unsupported.contains(mySpinVersion)) {
					allowed.add(application);
				}
			}
			return allowed;
		}

		public List<Icon> getIcons(List<String> iconHashes) {
			Log.i(TAG, "icons for " + iconHashes);
			List<Icon> icons = new ArrayList<Icon>();
			for (Icon icon : mIcons) {
				if (iconHashes.contains(icon.getmHash())) {
					icons.add(icon);
				}
			}
			return icons;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * The catalogue's applications; the caller adds to it.
	 */
	public List<Application> getmApplications() {
		return mApplications;
	}

	/**
	 * The catalogue's icons; the caller adds to it.
	 */
	public List<Icon> getmIcons() {
		return mIcons;
	}
}
