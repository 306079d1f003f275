/*
 * Builds explicit activity intents, each carrying `FLAG_ACTIVITY_NEW_TASK` so it can be started
 * from a context that is not an activity.
 */
package com.dorrivan.frame.manager.apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class TvAppUtil {

	public static Intent getIntent(String packName, String className) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packName, className));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	/**
	 * Produces the `MAIN`/`LAUNCHER` form that `TvAppManager` uses for launcher entries.
	 */
	public static Intent getIntent(ComponentName componetName) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(componetName);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	/**
	 * The component resolves within the given context's own package.
	 */
	public static Intent getIntent(Context context, String className) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(context, className));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

}
