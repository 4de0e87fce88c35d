/*
 * Stand-in for a part of the Android host that Robolectric lacks; registered in
 * robolectric.properties.
 */
package standin;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric rejects every service intent without a component or package. Android does that
 * only for apps that target SDK 21 or later, and the library binds its services by action
 * alone, as apps that target earlier releases may. This shadow lifts the check and keeps the
 * rest of Robolectric's ContextImpl.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowImplicitServiceIntent extends ShadowContextImpl {

	@Override
	@Implementation
	protected void validateServiceIntent(Intent service) {
	}
}
