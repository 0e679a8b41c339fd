/*
 * Background task that Splash starts when GCM already holds a registration id that the server has
 * not confirmed. doInBackground posts the id through GcmServerRegistrar with an empty name and
 * email, and onPostExecute clears Splash.mRegisterTask.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.os.AsyncTask;

class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
	private final String regId;
	private final Context context;

    final Splash splash;

    GcmRegisterTask(Splash splash, Context context, String regId) {
        this.splash = splash;
        this.context = context;
        this.regId = regId;
    }

	@Override
	protected Void doInBackground(Void... params) {
		GcmServerRegistrar.registerDevice(context, "", "", regId);
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		splash.mRegisterTask = null;
	}

}
