/*
 * Supplies the list of show rules that a caller evaluates.
 */
package org.renbetix.sdk.core;

import java.util.List;

public interface ConditionProvider {

	public List<ShowRule> getConditions();
}
