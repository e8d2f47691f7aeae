/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. A message with a notification part
 * becomes a local notification through sendNotification, whose tap opens either the live TV screen
 * or the main screen; a message with a data payload enqueues a one-time MyWorker job. The two
 * checks are independent, so one message can do both. onNewToken logs the refresh and hands the
 * token to sendRegistrationToServer.
 */
package com.galbetia.shows;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class NotificationService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

		// Get Notification Data
		if (remoteMessage.getNotification() != null) {
			// The "LiveTv" routing test checks the body text.
			sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
		}

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
			scheduleMyWorker();
		}

		if (remoteMessage.getNotification() != null) {
			Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}

	@Override
	public void onNewToken(String token) {
		Log.d("MyFirebaseMsgService", "Refreshed token");
		sendRegistrationToServer(token);
	}

	private void scheduleMyWorker(){
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
		// Each data message enqueues a new, separate request; nothing here deduplicates them.
		WorkManager.getInstance(this).beginWith(workRequest).enqueue();
	}


	private void sendRegistrationToServer(String token) {
	}

	// Create Notification
	private void sendNotification(String body, String title) {
		Intent intent;
		// A message without body text has a null body here.
		if (body != null && body.contains("LiveTv")) {
			intent = new Intent(this, TvActivityMain.class);
		} else {
			intent = new Intent(this, MainActivityNew.class);
		}
		// Both screens load from the "api" extra: the "api4" config value (SplashScreen also runs it
		// through ConfigDecrypter).
		intent.putExtra("api", FirebaseRemoteConfig.getInstance().getString("api4"));

		// CLEAR_TOP removes screens above an existing instance of the target, so the tap returns
		// to it instead of stacking a copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 is shared by every notification built here, and FLAG_ONE_SHOT lets the
		// pending intent fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

		String channelId = getString(R.string.default_notification_channel_id);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
				.setSmallIcon(R.mipmap.ic_launcher_background)
				.setContentTitle(title)
				.setContentText(body)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists does not add a second one, so running
			// this on every message just keeps the channel present.
			NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channel);
		}

		// The fixed id 0 makes each new notification replace the previous one rather than add
		// another.
		notificationManager.notify(0, notificationBuilder.build());
	}
}
