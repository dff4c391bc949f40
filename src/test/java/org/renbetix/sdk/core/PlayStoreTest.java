/*
 * Runs PlayStoreAppProcessor and the startup code against a store page served from a test resource
 * file. The playstore.url system property is set to that server's URL before each test and cleared
 * after it. One test checks every field parsed from the page, one checks an unknown package, and
 * two check the fs flag and the fiv value in default shared preferences.
 */
package org.renbetix.sdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.crosspromote.model.App;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final File page = new File("src/test/resources/store/details.html");
    private PlayStoreStandIn store;

    @Before
    public void serveOwnPage() throws Exception {
        // The server answers only for this app's own package, so the startup tests see the app as
        // online.
        store = new PlayStoreStandIn(context.getPackageName(), page);
        System.setProperty("playstore.url", store.getUrl());
    }

    @After
    public void stopStore() {
        store.stop();
        // Clearing the property keeps one test's URL from reaching the next test.
        System.clearProperty("playstore.url");
    }

    @Test
    public void processReadsEveryFieldFromTheStorePage() throws Exception {
        App app = new PlayStoreAppProcessor().process(new App(context.getPackageName()));
        assertTrue(app.isOnline());
        assertEquals("Battery Widget", app.getTitle());
        // The icon bytes must equal icon.png beside the page, which shows that the file the page
        // names was downloaded.
        assertArrayEquals(Files.readAllBytes(new File(page.getParentFile(), "icon.png").toPath()), app.getIcon());
        assertEquals("Shows the battery level.", app.getDescription());
        // The src is resolved against the server URL, so the expected value is that URL followed
        // by icon.png.
        assertEquals(store.getUrl() + "icon.png", app.getIconUrl());
        assertEquals(4.5f, app.getRating(), 0f);
        assertEquals(7, app.getPriority());
        assertEquals("2.1", app.getVersion());
    }

    @Test
    public void unknownPackageThrowsAndStaysOffline() {
        App app = new App("org.example.unknown");
        try {
            new PlayStoreAppProcessor().process(app);
            fail();
        } catch (Exception expected) {
            // A failed process must leave isOnline false on the very object passed in.
            assertFalse(app.isOnline());
        }
    }

    @Test
    public void firstStartupStoresTheVersionAndSetsTheFlagOnceOnline() {
        // Runs AsyncTask work on the calling thread so the task's write is finished before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertTrue(StartupPrefs.isFlagSet(context));
        StartupPrefs.runStartup(context);
        assertTrue(prefs.getBoolean("fs", false));
        assertEquals(0, prefs.getInt("fiv", -1));
    }

    @Test
    public void startupWithNoPageLeavesTheFlagFalseAndLaterInitsKeepTheFirstValues() throws Exception {
        store.stop();
        // Replaced by a server that knows only another package, so this app's page cannot be
        // found.
        store = new PlayStoreStandIn("org.example.other", page);
        System.setProperty("playstore.url", store.getUrl());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StartupPrefs.runStartup(context);
        assertFalse(StartupPrefs.isFlagSet(context));

        // Raising the version code and then calling init checks that fs and fiv keep their first
        // values.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        prefs.edit().putBoolean("fs", true).commit();
        StartupPrefs.init(context);
        assertTrue(prefs.getBoolean("fs", false));
        assertEquals(0, prefs.getInt("fiv", -1));
    }
}
