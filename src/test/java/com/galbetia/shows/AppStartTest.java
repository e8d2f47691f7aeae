package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < featured.getChildCount(); i++) {
            titles.addAll(texts(featured.getChildAt(i)));
        }
        TextView flash = main.findViewById(R.id.flashText);
        System.out.println("Main screen: " + ((TextView) main.findViewById(R.id.tagg)).getText());
        System.out.println("Flash text: " + flash.getText());
        System.out.println("Featured: " + titles);
        assertTrue(titles.contains("Sample Movie One"));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
