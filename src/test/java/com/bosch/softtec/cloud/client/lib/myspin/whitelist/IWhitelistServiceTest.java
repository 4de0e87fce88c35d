/*
 * Checks that Application and Icon values survive the whitelist interface's parcelled round trip.
 * setUp skips the framework's bind: it calls the service's onBind directly and wraps the binder in
 * CrossProcessBinder, so asInterface returns the Proxy. One test fills every Application field on
 * one entry and leaves most fields unset on another, then compares what arrives. It also checks
 * that the requested version reaches the service's filter. The other test checks that only the
 * icons asked for are returned, with their bytes intact.
 */
package com.bosch.softtec.cloud.client.lib.myspin.whitelist;

import android.content.Intent;
import android.os.IBinder;

import com.bosch.softtec.cloud.client.lib.myspin.GlobalValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.CrossProcessBinder;
import standin.WhitelistServiceStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IWhitelistServiceTest {

	private WhitelistServiceStandIn mService;
	private IWhitelistService mWhitelist;

	@Before
	public void setUp() {
		mService = Robolectric.setupService(WhitelistServiceStandIn.class);
		// Calling onBind directly needs no bindService, so there is no connection to wait for.
		IBinder binder = mService.onBind(new Intent(GlobalValues.BIND_WHITELIST_SERVICE));
		// CrossProcessBinder holds no local interface, so each call is written to a Parcel, read
		// by the Stub, and its reply parcelled back.
		mWhitelist = IWhitelistService.Stub.asInterface(new CrossProcessBinder(binder));
		// Calls go through the Proxy, not straight to the service's stub.
		assertNotSame(binder, mWhitelist);
	}

	@Test
	public void allowedApplicationsArriveWithEveryField() throws Exception {
		Application navigation = new Application();
		navigation.setmName("Navigation");
		navigation.setmDesc("Turn by turn");
		navigation.setmCompany("Maps Inc.");
		navigation.setmIdentifier("com.example.navigation");
		// List equality compares elements, so the assertion holds whatever list type arrives.
		navigation.setmUnsupportedVersions(new ArrayList<String>(Arrays.asList("0.9", "1.0")));
		navigation.setmIsAllowedWhileMoving(true);
		navigation.setmIsVirtual(false);
		navigation.setmDownloadIdentifier("download.navigation");
		navigation.setmIcon("nav-hash");
		navigation.setmLaunchUrl("navigation://start");
		// Radio leaves most fields null, including its unsupported versions, so it is never
		// filtered out and shows how nulls cross the parcel.
		Application radio = new Application();
		radio.setmName("Radio");
		radio.setmIsVirtual(true);
		radio.setmCategories(Arrays.asList("audio"));
		mService.getmApplications().addAll(Arrays.asList(navigation, radio));

		// "1.1" is in neither unsupported list ("0.9", "1.0" for Navigation and null for Radio),
		// so both are returned in catalogue order.
		List<Application> allowed = mWhitelist.getAllowedApplications("EU", "HU-1", "2.0", "1.1", 0L);
		assertEquals(2, allowed.size());
		Application first = allowed.get(0);
		assertEquals("Navigation", first.getmName());
		assertEquals("Turn by turn", first.getmDesc());
		assertEquals("Maps Inc.", first.getmCompany());
		assertEquals("com.example.navigation", first.getmIdentifier());
		assertEquals(Arrays.asList("0.9", "1.0"), first.getmUnsupportedVersions());
		assertTrue(first.ismIsAllowedWhileMoving());
		assertFalse(first.ismIsVirtual());
		assertEquals("download.navigation", first.getmDownloadIdentifier());
		assertEquals("nav-hash", first.getmIcon());
		// A null string list arrives as an empty list.
		assertEquals(new ArrayList<String>(), first.getmCategories());
		assertEquals("navigation://start", first.getmLaunchUrl());
		Application second = allowed.get(1);
		assertEquals("Radio", second.getmName());
		assertFalse(second.ismIsAllowedWhileMoving());
		assertTrue(second.ismIsVirtual());
		assertEquals(Arrays.asList("audio"), second.getmCategories());

		// The version asked for reaches the service, which leaves out the applications that do not support it.
		allowed = mWhitelist.getAllowedApplications("EU", "HU-1", "2.0", "1.0", 0L);
		// "1.0" matches Navigation's second unsupported version, so only Radio remains.
		assertEquals(1, allowed.size());
		assertEquals("Radio", allowed.get(0).getmName());
	}

	@Test
	public void iconsArriveForTheHashesAskedFor() throws Exception {
		Icon navigation = new Icon();
		navigation.setmHash("nav-hash");
		navigation.setmImage(new byte[] { 1, 2, 3 });
		Icon radio = new Icon();
		radio.setmHash("radio-hash");
		radio.setmImage(new byte[] { 4 });
		mService.getmIcons().addAll(Arrays.asList(navigation, radio));

		// Only "nav-hash" is requested, so the Radio icon is left out.
		List<Icon> icons = mWhitelist.getIcons(Arrays.asList("nav-hash"));
		assertEquals(1, icons.size());
		assertEquals("nav-hash", icons.get(0).getmHash());
		// The received icon carries its own copy of the bytes, so the arrays are compared element
		// by element.
		assertArrayEquals(new byte[] { 1, 2, 3 }, icons.get(0).getmImage());
	}
}
