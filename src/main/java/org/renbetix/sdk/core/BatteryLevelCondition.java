/*
 * Show rule met once the stored view count exceeds the integer resource R.integer.dil.
 */
package org.renbetix.sdk.core;

import android.content.Context;

public final class BatteryLevelCondition extends ShowRule {
	

	@Override
	public boolean isMet(final Context context) {
		
		return new AdCounters(context).getViewCount()
				> context.getResources().getInteger(R.integer.dil);
	}
}
