package com.galbetia.shows;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app from the manifest's launcher activity with the
 * stand-in server on the sample catalogue, follows it to the main screen and prints what that
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromLauncherToMainScreenWithFeaturedTitles() throws Exception {
        AppHarness.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galbetia.shows");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        Intent next = AppHarness.nextStarted(splash);
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
        final RecyclerView featured = main.findViewById(R.id.fe_recycler);
        AppHarness.waitFor(() -> featured.getAdapter() != null && featured.getChildCount() > 0);

        // The featured cells show posters: name each shown cell by the title it stands for.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < featured.getChildCount(); i++) {
            int position = featured.getChildAdapterPosition(featured.getChildAt(i));
            titles.add(MovieAdapter.movies.get(position).getTitle());
        }
        TextView flash = main.findViewById(R.id.flashText);
        System.out.println("Main screen: " + ((TextView) main.findViewById(R.id.tagg)).getText());
        System.out.println("Flash text: " + flash.getText());
        System.out.println("Featured: " + titles);
        assertEquals("Sample Movie Three", titles.get(0));
    }
}
