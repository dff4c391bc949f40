/*
 * Robolectric tests that fix how each ShowRule implementation answers isMet, isBlocked and
 * isDeferred for counters and flags in the default shared preferences. A further test checks that
 * PackageToast only toasts in a debuggable app. Each test writes values through store or a direct
 * edit and then asks the same rule object again, so the rules must read preferences on every call.
 */
package org.renbetix.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void store(String key, int count) {
        // commit writes synchronously, so the rule sees the new count on its very next call.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, count).commit();
    }

    @Test
    public void batteryLevelConditionIsMetPastDilAndBlocksByDefault() {
        ShowRule rule = new BatteryLevelCondition();
        // A view_count of 3 leaves the rule unmet and blocking, while 4 makes it met and no longer
        // blocking, so the switch lies between those two counts.
        store("view_count", 3);
        assertFalse(rule.isMet(context));
        assertTrue(rule.isBlocked(context));
        assertFalse(rule.isDeferred(context));
        store("view_count", 4);
        assertTrue(rule.isMet(context));
        assertFalse(rule.isBlocked(context));
    }

    @Test
    public void countConditionsAreMetAndDeferredWhileTheirCountIsNonzero() {
        ShowRule charge = new ChargeCountCondition();
        ShowRule events = new CountCondition();
        // With no counts stored, both rules are unmet and not deferred, yet only the charge rule
        // blocks at zero.
        assertFalse(charge.isMet(context) || charge.isDeferred(context));
        assertFalse(events.isMet(context) || events.isDeferred(context));
        assertTrue(charge.isBlocked(context));
        assertFalse(events.isBlocked(context));
        store("charge_count", 1);
        store("event_count", 2);
        assertTrue(charge.isMet(context) && charge.isDeferred(context));
        assertTrue(events.isMet(context) && events.isDeferred(context));
    }

    @Test
    public void negatedConditionIsMetWhileTheStartupFlagIsNotSet() {
        ShowRule rule = new NegatedCondition();
        // With "fs" absent the rule is not met; only an explicit false makes it met, so absence is
        // not read as false.
        assertFalse(rule.isMet(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("fs", false).commit();
        assertTrue(rule.isMet(context));
        assertFalse(rule.isBlocked(context));
    }

    @Test
    public void notChargingConditionFailsOnEveryNthShow() {
        ShowRule rule = new NotChargingCondition();
        // With no count stored the rule is met, a count of 6 fails it, and 7 passes again.
        assertTrue(rule.isMet(context));
        store("view_count", 6);
        assertFalse(rule.isMet(context));
        assertFalse(rule.isBlocked(context));
        store("view_count", 7);
        assertTrue(rule.isMet(context));
    }

    @Test
    public void packageSuffixToastsOnlyForADebuggableApp() throws Exception {
        // Clearing the debuggable flag on the live ApplicationInfo must suppress the toast
        // entirely; setting it again yields a long toast reading ".core".
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        PackageToast.showPackageSuffix(context);
        assertNull(ShadowToast.getLatestToast());
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PackageToast.showPackageSuffix(context);
        assertEquals(".core", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
