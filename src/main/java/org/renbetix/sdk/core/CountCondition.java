/*
 * Show rule that never blocks, and that is both met and deferred whenever EventCounter reports a
 * nonzero count for the context.
 */
package org.renbetix.sdk.core;

import android.content.Context;

public final class CountCondition extends ShowRule {

	@Override
	public boolean isBlocked(final Context context) {
		return false;
	}

	@Override
	public boolean isMet(final Context context) {
		return hasCount(context);
	}

	@Override
	public boolean isDeferred(final Context context) {
		return hasCount(context);
	}

	private boolean hasCount(Context context) {
		return 0 != EventCounter.getCount(context);
	}
}
