package org.renbetix.sdk.core;

import android.content.Context;

public final class NegatedCondition extends ShowRule {

	@Override
	public boolean isBlocked(final Context context) {
		return false;
	}

	@Override
	public boolean isMet(final Context context) {
		// Met exactly when the startup flag is not set; never blocks.
		return ! StartupPrefs.isFlagSet(context);
	}
}
