/*
 * Runs the app's real start path under Robolectric against StandInServer: the launch intent starts
 * SplashScreen, whose next activity must be MainActivityNew. Robolectric does not start that
 * activity itself, so the test builds it from the recorded intent, waits for the featured
 * RecyclerView to fill, and checks both the first title and that its poster came from the server.
 */
package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app from the manifest's launcher activity with the
 * stand-in server on the sample catalogue, follows it to the main screen and prints what that
 * screen shows. Pictures are decoded for real (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsFromLauncherToMainScreenWithFeaturedTitlesAndCovers() throws Exception {
        AppHarness.start();
        // Decoded on the main thread first: the native decoder aborts if Glide's thread is first.
        Bitmap placeholder = BitmapFactory.decodeFile("src/main/res/drawable/default_error.png");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galbetia.shows");
        // setup drives the activity through create, start and resume and makes it visible.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        Intent next = AppHarness.nextStarted(splash);
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
        final RecyclerView featured = main.findViewById(R.id.fe_recycler);
        // The adapter arrives only after the catalogue loads, so the test waits for both the
        // adapter and at least one laid-out child.
        AppHarness.waitFor(() -> featured.getAdapter() != null && featured.getChildCount() > 0);

        // The featured cells show posters: name each shown cell by the title it stands for.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < featured.getChildCount(); i++) {
            // A child's index and its adapter position can differ, so each title is looked up by
            // adapter position in MovieAdapter.movies.
            int position = featured.getChildAdapterPosition(featured.getChildAt(i));
            titles.add(MovieAdapter.movies.get(position).getTitle());
        }
        TextView flash = main.findViewById(R.id.flashText);
        System.out.println("Main screen: " + ((TextView) main.findViewById(R.id.tagg)).getText());
        System.out.println("Flash text: " + flash.getText());
        System.out.println("Featured: " + titles);
        // In the sample catalogue the featured row starts with "Sample Movie Three".
        assertEquals("Sample Movie Three", titles.get(0));

        // The poster shown is the title's cover from the server, not the error placeholder.
        ImageView poster = featured.getChildAt(0).findViewById(R.id.grid_image);
        Bitmap shown = ((BitmapDrawable) AppHarness.waitFor(poster::getDrawable)).getBitmap();
        // Comparing one corner pixel tells the server's cover from default_error, as long as the
        // two differ there.
        assertNotEquals(placeholder.getPixel(0, 0), shown.getPixel(0, 0));
    }
}
