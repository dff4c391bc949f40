/*
 * A show rule that is met only when the app's manifest marks it debuggable; through ShowRule's
 * default, every other build counts as blocked.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class FieldPresenceCondition extends ShowRule {

	/**
	 * Met when the app's flags carry FLAG_DEBUGGABLE.
	 */
	@Override
	public boolean isMet(final Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
