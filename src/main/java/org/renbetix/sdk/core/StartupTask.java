/*
 * Runs in the background and processes the store page for the running app's own package. It writes
 * the fs preference only when the app comes back online, and returns nothing to onPostExecute.
 * Exceptions of any kind, from parsing as well as from the network, end the task quietly.
 */
package org.renbetix.sdk.core;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.crosspromote.model.App;

/**
 * Checks the app's own store page; once the app is online, stores the startup flag as true. A
 * failed fetch stores nothing.
 */
public class StartupTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	public StartupTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			if (new PlayStoreAppProcessor().process(new App(context.getPackageName())).isOnline()) {
				PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("fs", true).apply();
			}
		} catch (Exception e) {}
		return null;
	}
}
