/*
 * Contract for a step that takes an App and returns the processed App, possibly throwing.
 */
package org.renbetix.sdk.core;

import com.android.crosspromote.model.App;

public interface AppProcessor {
	App process(App app) throws Exception;

}
