/*
 * Handles GCM events as a GCMBaseIntentService and turns them into app broadcasts, server
 * registration calls and status-bar notifications. Registration and unregistration pass the
 * registration id to GcmServerRegistrar. Each event posts a text through
 * AppConfig.broadcastMessage. Incoming messages take the price extra and pass it both to the
 * broadcast and to showNotification, which splits it on dollar signs.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.StringTokenizer;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	// Message format: flag$title$text$url; a "true" flag opens the url.
	private static void showNotification(Context context, String msg) {

		int icon = R.drawable.ic_launcher;
		CharSequence contentTitle = "";
		CharSequence contentText = "";

		String flag = "";
		String url = "";

		long when = System.currentTimeMillis();
		// Parsing and posting share one try block, so a null msg or one with fewer than four
		// tokens ends in the catch and posts no notification.
		try {
			// StringTokenizer drops empty tokens and ignores any after the fourth:
			// false$Hi$There$x gives flag false, title Hi, text There, and opens Splash, while
			// a$$b yields only two tokens.
			StringTokenizer stringTokenize = new StringTokenizer(msg, "$");
			flag = stringTokenize.nextToken();
			contentTitle = stringTokenize.nextToken();
			contentText = stringTokenize.nextToken();
			url = stringTokenize.nextToken();

			Intent notificationIntent;
			// Only the exact string true opens the fourth token as a VIEW link; any other flag
			// opens Splash.
			if (flag.equals("true")) {
				notificationIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
			} else {
				notificationIntent = new Intent(context, Splash.class);
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(icon,
					contentTitle + "\n" + contentText, when);

			// setFlags replaces the intent's flags rather than adding to them, so after this line
			// the intent carries only CLEAR_TOP and SINGLE_TOP.
			notificationIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent pI = PendingIntent.getActivity(context, 0,
					notificationIntent, 0);
			notification.setLatestEventInfo(context, contentTitle, contentText,
					pI);

			// AUTO_CANCEL removes the notification when it is tapped, and NO_CLEAR keeps a
			// clear-all from removing it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL
					| Notification.FLAG_NO_CLEAR;
			notification.defaults |= Notification.DEFAULT_SOUND;

			notification.defaults |= Notification.DEFAULT_VIBRATE;

			// With a fixed id of 0, each new notification replaces the one before it instead of
			// stacking.
			int id = 0;
			notificationManager.notify(id, notification);
		} catch (Exception e) {

		}

	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered");
		AppConfig.broadcastMessage(context,
				"Your device registred with GCM");
		GcmServerRegistrar.registerDevice(context, "", "",
				registrationId);
	}

	/**
	 * Method called on device un registred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
		AppConfig.broadcastMessage(context,
				getString(R.string.gcm_unregistered));
		GcmServerRegistrar.unregisterDevice(context, registrationId);
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received message");

		// The price extra carries the whole flag$title$text$url string that showNotification
		// parses.
		String price = intent.getExtras().getString("price");

		AppConfig.broadcastMessage(context, price);
		showNotification(context, price);

	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i("GCMIntentService", "Received deleted messages notification");
		// This text goes through the same dollar-sign parsing, so it produces a notification only
		// if it splits into at least four tokens.
		String message = getString(R.string.gcm_deleted, total);
		AppConfig.broadcastMessage(context, message);
		showNotification(context, message);
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
		AppConfig.broadcastMessage(context,
				getString(R.string.gcm_error, errorId));
	}

	/**
	 * Method called on recoverable Error
	 * */
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		AppConfig.broadcastMessage(context,
				getString(R.string.gcm_recoverable_error, errorId));
		// The base class's return value is passed back unchanged.
		return super.onRecoverableError(context, errorId);
	}

}
