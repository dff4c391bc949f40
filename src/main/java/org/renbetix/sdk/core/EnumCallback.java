/*
 * Callback that receives enum constants, one for each onEnum call.
 */
package org.renbetix.sdk.core;

public interface EnumCallback {

	void onEnum(Enum item);
}
