/*
 * Show rule that is both met and deferred whenever ChargeCounter reports a nonzero count for the
 * context.
 */
package org.renbetix.sdk.core;

import android.content.Context;

public class ChargeCountCondition extends ShowRule {

	@Override
	public boolean isMet(Context context) {
		return hasCharge(context);
	}

    @Override
    public boolean isDeferred(Context context) {
        return hasCharge(context);
    }

    private boolean hasCharge(Context context) {
        return ChargeCounter.getCount(context) != 0;
    }

}
