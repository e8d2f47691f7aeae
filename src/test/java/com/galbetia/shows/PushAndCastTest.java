/*
 * Sends push messages through the Firebase messaging library's own broadcast path, then runs the
 * app's NotificationService on the intent the library asks to start, and checks the notification
 * or WorkManager job that results. deliver sends a message and starts the service; shown waits
 * until the notification with id 0 carries the expected text, because each new message replaces
 * what was there. Further tests check that launching the app queues a subscription to its topic,
 * and that the manifest names a cast options provider.
 */
package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.cast.framework.OptionsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push notifications, background work and cast, as the messaging library and the system call them. */
@RunWith(RobolectricTestRunner.class)
public class PushAndCastTest {

    /**
     * The Robolectric application, which sends the broadcasts and supplies the system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers a high-priority FCM message as the device does: the c2dm broadcast to the library's
     * receiver, which asks to start the app's MESSAGING_EVENT service; the test starts it.
     */
    private void deliver(String id, String... keysAndValues) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("google.message_id", id);
        // "from" names topic 61, the same topic the start test finds queued.
        extras.putString("from", "/topics/61");
        // Arguments are read in pairs, so an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The foreground flag matches how a high-priority message arrives, so the library handles
        // it at once.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtras(extras));
        // Any other started service is skipped; only the messaging-event intent is returned for
        // NotificationService.
        Intent start = AppHarness.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            return next != null && "com.google.firebase.MESSAGING_EVENT".equals(next.getAction()) ? next : null;
        });
        // Robolectric does not run started services by itself, so the test creates the service and
        // delivers the start command.
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
    }

    /** The notification the service shows for a message with the given body. */
    private Notification shown(String body) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return AppHarness.waitFor(() -> {
            // Only the notification with id 0 is read, so each check sees the latest message's
            // notification.
            Notification n = shadowOf(manager).getNotification(0);
            return n != null && body.equals(n.extras.getString(Notification.EXTRA_TEXT)) ? n : null;
        });
    }

    @Test
    public void notificationMessageOpensMainScreenOrLiveTv() throws Exception {
        AppHarness.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The app is launched through its splash screen before any message arrives, as it would be
        // on a device.
        AppHarness.nextStarted(Robolectric.buildActivity(SplashScreen.class, launch).setup().get());

        // "gcm.n.e" set to 1 makes the library treat the message as a notification message that
        // carries a title and a body.
        deliver("n1", "gcm.n.e", "1", "gcm.notification.title", "New this week",
                "gcm.notification.body", "Sample Movie Four is out");
        Notification movie = shown("Sample Movie Four is out");
        assertEquals(app.getString(R.string.default_notification_channel_id), movie.getChannelId());
        assertEquals("New this week", movie.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(movie.contentIntent).getSavedIntent();
        assertEquals(MainActivityNew.class.getName(), open.getComponent().getClassName());
        // The tap intent carries the catalogue root as its api extra, just as the main screen
        // expects.
        assertEquals(AppHarness.base + "api/", open.getStringExtra("api"));

        deliver("n2", "gcm.n.e", "1", "gcm.notification.title", "Tonight",
                "gcm.notification.body", "LiveTv: Live Sample Variety");
        Intent live = shadowOf(shown("LiveTv: Live Sample Variety").contentIntent).getSavedIntent();
        assertEquals(TvActivityMain.class.getName(), live.getComponent().getClassName());

        deliver("n3", "gcm.n.e", "1", "gcm.notification.title", "Only a title");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no body, the wait matches on the title; a message with only a title still opens the
        // main screen.
        Notification titleOnly = AppHarness.waitFor(() -> {
            Notification n = shadowOf(manager).getNotification(0);
            return n != null && "Only a title".equals(n.extras.getString(Notification.EXTRA_TITLE)) ? n : null;
        });
        assertEquals(MainActivityNew.class.getName(), shadowOf(titleOnly.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessageRunsMyWorkerToSuccess() throws Exception {
        AppHarness.start();
        // Without "gcm.n.e" the message is a data message, which the service hands to a background
        // job instead of a notification.
        deliver("d1", "refresh", "catalogue");
        AppHarness.waitFor(() -> {
            List<WorkInfo> infos = WorkManager.getInstance(app)
                    .getWorkInfosByTag(MyWorker.class.getName()).get();
            // Exactly one job tagged with the worker's class name must exist and must have reached
            // SUCCEEDED.
            return infos.size() == 1 && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
        });
    }

    @Test
    public void startSubscribesToTheAppTopic() throws Exception {
        AppHarness.start();
        String queue = "topic_operation_queue";
        // Nothing is queued before launch, so the value checked below comes from the splash
        // screen's start.
        assertFalse(app.getSharedPreferences("com.google.android.gms.appid", 0).contains(queue));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashScreen.class, launch).setup();
        // The library queues the subscription ("S!" + topic) until it can sync it with the server.
        assertEquals(",S!61", app.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString(queue, null));
    }

    @Test
    public void castFrameworkGetsReceiverIdFromManifestProvider() throws Exception {
        PackageManager pm = app.getPackageManager();
        // The cast framework finds its options provider through this application meta-data entry.
        String name = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData
                .getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        // Built by reflection with its no-argument constructor, so the provider class has to keep
        // a public one.
        OptionsProvider provider = Class.forName(name).asSubclass(OptionsProvider.class)
                .getDeclaredConstructor().newInstance();
        assertEquals("CC1AD845", provider.getCastOptions(app).getReceiverApplicationId());
        // The expanded controls activity must be declared in the manifest for the cast framework
        // to open it.
        assertEquals(ExpandedControlsActivity.class.getName(),
                pm.getActivityInfo(new ComponentName(app, ExpandedControlsActivity.class), 0).name);
    }
}
