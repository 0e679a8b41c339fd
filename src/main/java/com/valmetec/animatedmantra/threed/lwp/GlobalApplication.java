/*
 * At process start, keeps the application in a static field and has AppDatabase create its tables
 * before any activity or service is created.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Application;

public class GlobalApplication extends Application {

	public static final String TAG = GlobalApplication.class.getSimpleName();
	AppDatabase initializer;

	private static GlobalApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initializer = new AppDatabase(getApplicationContext());
		initializer.createTables();

	}
}
