/*
 * Test-side setup shared by the Robolectric tests in this package. start runs before each test: it
 * starts StandInServer once per JVM, points the app's fixed hosts at it again, gives the installed
 * package a signature, and rebinds Firebase, Picasso and WorkManager to the current Application.
 * waitFor and nextStarted then drive the main looper until the app reaches the expected state.
 */
package com.galbetia.shows;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * What the device and the servers would do for the app under Robolectric: the stand-in server on
 * the sample catalogue (stubs/data), the run's setting that points the app's fixed hosts at it,
 * and the manifest's content providers, which Robolectric does not create.
 */
final class AppHarness {

    /**
     * Static, so one server serves every test in the JVM; base is the address its start call
     * returned.
     */
    static StandInServer server;
    static String base;
    private static final Configuration WORK = new Configuration.Builder().build();
    /**
     * Built by repeating one hex fragment 40 times, so it is identical on every run.
     */
    private static final String SIGNATURE = new String(new char[40]).replace("\0", "3082025d308201c6a0030201");

    private AppHarness() {
    }

    /** Starts the stand-in server once per JVM and prepares the application of this test. */
    static void start() throws Exception {
        if (server == null) {
            server = new StandInServer(new File("stubs/data"));
            base = server.start();
        }
        // Repeated on every call so that a test which re-points a host, as FormsTest does with
        // docs.google.com, can restore it by calling start again.
        StandInServer.redirect(base, "docs.google.com", "firebaseremoteconfig.googleapis.com",
                "rest.opensubtitles.org", "images.example");
        // The installed app is signed: SplashScreen and TvActivity read its signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.galbetia.shows").signatures =
                new Signature[]{new Signature(SIGNATURE)};
        // Robolectric makes a new Application per test: bind Firebase and WorkManager to this one.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), WORK,
                new WorkManagerTaskExecutor(WORK.getTaskExecutor())));
    }

    /** Runs the main looper until the condition gives a non-null, non-false value. */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        // The 30-second limit uses wall-clock time, because idling the looper advances only
        // Robolectric's simulated clock.
        long realEnd = System.currentTimeMillis() + 30000;
        while (true) {
            T value = condition.call();
            // Boolean true or any other non-null object ends the wait, for example a Drawable once
            // Glide has set it; null and false keep it going.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > realEnd) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs posted main-thread work, and the real sleep gives background threads
            // such as network calls time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The next activity the given one started, waiting for it. */
    static Intent nextStarted(final Activity activity) throws Exception {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }
}
