package org.renbetix.sdk.core;

import android.content.Context;

public final class NegatedCondition extends ShowRule {

	@Override
	public boolean isBlocked(final Context context) {
		return false;
	}

	@Override
	public boolean isMet(final Context context) {
		// Met exactly when FeatureFlag is disabled; never blocks.
		return ! FeatureFlag.isEnabled(context);
	}
}
