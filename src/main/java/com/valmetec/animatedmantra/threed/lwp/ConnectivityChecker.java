/*
 * Reports whether the device has an active Wi-Fi or mobile connection, through one shared
 * instance. getInstance only records the context. isConnected uses its own argument instead,
 * queries ConnectivityManager on every call and keeps the answer in a shared field. An exception
 * is logged, and whatever connected holds at that point is returned.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
	static Context context;
	private static ConnectivityChecker instance = new ConnectivityChecker();

	ConnectivityManager connectivityManager;
	boolean connected = false;

	public static ConnectivityChecker getInstance(Context ctx) {
		context = ctx;
		return instance;
	}

	/**
	 * Function checks and return true, if Internet Connection is Present
	 *
	 * @return Flag containing True/False
	 */
	public Boolean isConnected(Context tmp) {

		try {
			// Reset first so a true result from an earlier call never carries into this one.
			connected = false;
			connectivityManager = (ConnectivityManager) tmp
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// A null NetworkInfo means no active network, so the result stays false.
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				// Only Wi-Fi and mobile types count. Other types, such as Ethernet, leave the
				// result false even when connected.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					if (networkInfo.isConnectedOrConnecting()) {
						connected = true;
					}
				}

				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					if (networkInfo.isConnectedOrConnecting()) {
						connected = true;
					}
				}
			}
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("Internet Connection Not Present", e.toString());
		}
		return connected;
	}

}
