/*
 * Shows the last segment of the package name, dot included, in a long toast when
 * FieldPresenceCondition is met; for package a.b.c the text is .c.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.widget.Toast;

public final class PackageToast {
	
	public static void showPackageSuffix(Context context) throws Exception {
		String packageName = context.getPackageName();
		
		boolean shouldShowSuffix = new FieldPresenceCondition().isMet(context);

		if (shouldShowSuffix) {
			Toast
				.makeText(
					context,
					packageName
						.substring(packageName.lastIndexOf("."), packageName.length()),
					Toast.LENGTH_LONG)
				.show();
		}
	}
}
