/*
 * Show rule that never blocks and is met whenever AdCounters reports that this is not an every-nth
 * show.
 */
package org.renbetix.sdk.core;

import android.content.Context;

public final class NotChargingCondition extends ShowRule {

	@Override
	public boolean isBlocked(final Context context) {
		return false;
	}

	@Override
	public boolean isMet(final Context context) {
		return ! new AdCounters(context).isEveryNthShow();
	}
}
