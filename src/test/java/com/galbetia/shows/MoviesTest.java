/*
 * Drives the Bollywood, Hollywood and Search movie grids under Robolectric, building each screen
 * from the same intent the main screen builds and then acting on its grid as a user would. The
 * helpers chain together: grid and showsOnly wait for the adapter and the laid-out cells to agree,
 * cellTitle reads a cell's text, and tap clicks the matching cell and returns the next started
 * intent for the assertions. Every test begins from AppHarness.start. The failure test repoints
 * the server and restarts the harness in a finally block, so later tests see the normal catalogue
 * again.
 */
package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.StandInServer;

/** The movie grids: Bollywood, Hollywood and Search. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /**
     * Runs before every test, so each screen loads against a freshly started harness rather than
     * whatever an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        AppHarness.start();
    }

    /** The intent MainActivityNew.openBolly / openHolly / openSearch builds. */
    private static Intent opener(Class<?> screen, String api) {
        // The api extra is the catalogue root the screen loads from; tests pass either the harness
        // base or a host that the server is told to redirect.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("api", api);
    }

    /** Waits until the grid shows count cells, then returns it. */
    private static GridView grid(Activity activity, int count) throws Exception {
        final GridView grid = activity.findViewById(R.id.gridView);
        // Both counts must match because the adapter can report items before the GridView has laid
        // out their cells, and cellTitle and tap read laid-out children, not adapter items.
        AppHarness.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count
                && grid.getChildCount() == count);
        return grid;
    }

    private static String cellTitle(GridView grid, int position) {
        // Position indexes laid-out children, not adapter items; callers only use it after a wait
        // has made the two counts equal.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.grid_text)).getText().toString();
    }

    /** Waits until the grid shows the one title alone. */
    private static GridView showsOnly(Activity activity, String title) throws Exception {
        final GridView grid = activity.findViewById(R.id.gridView);
        // Checking the title as well as the count keeps a stale single-cell result from ending the
        // wait early.
        AppHarness.waitFor(() -> grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1
                && cellTitle(grid, 0).equals(title));
        return grid;
    }

    /** Taps the cell showing the title and returns the intent the screen starts. */
    private static Intent tap(Activity activity, GridView grid, String title) throws Exception {
        // Scans the children in order and clicks the first whose title matches; performItemClick
        // goes through the grid's item click listener, which is what starts the next screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (cellTitle(grid, i).equals(title)) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
                // Returns after the first match, so a duplicate title further down the grid is
                // never tapped.
                return AppHarness.nextStarted(activity);
            }
        }
        // Failing here keeps a missing title from surfacing later as a confusing null intent.
        throw new AssertionError("no cell " + title);
    }

    /**
     * setText fires the field's text watchers just as typing would, and that is what drives the
     * filtering.
     */
    private static void type(Search search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.search)).setText(text);
    }

    @Test
    public void bollyGridOpensTappedTitleOrPlaysItInTvModeAndSearchesItsTitles() throws Exception {
        // The same grid is tapped twice: once normally, which opens the info screen, and once in
        // TV mode, which goes straight to the player.
        BollyActivity bolly = Robolectric.buildActivity(BollyActivity.class,
                opener(BollyActivity.class, AppHarness.base + "api/")).setup().get();
        GridView grid = grid(bolly, 3);

        Intent info = tap(bolly, grid, "Bolly Sample Sun");
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Bolly Sample Sun", info.getStringExtra("title"));
        assertEquals("Action", info.getStringExtra("genre"));
        assertEquals(AppHarness.base + "media/bolly_sample_sun.jpg", info.getStringExtra("cover"));

        // isTvMode is a static shared by every test in the process, so its old value is saved and
        // put back in finally even when an assertion fails.
        boolean tvMode = SplashScreen.isTvMode;
        SplashScreen.isTvMode = true;
        try {
            Intent play = tap(bolly, grid, "Bolly Sample Rain");
            assertEquals(ExoPlayer.class.getName(), play.getComponent().getClassName());
            assertEquals("Bolly Sample Rain", play.getStringExtra("title"));
            assertEquals(AppHarness.base + "media/sample.m3u8", play.getStringExtra("video2"));
        } finally {
            SplashScreen.isTvMode = tvMode;
        }

        // The search button starts Search, and the test builds that screen from the exact intent
        // it started, so the api extra travels as it does in the app.
        bolly.findViewById(R.id.searchBtn).performClick();
        Search search = Robolectric.buildActivity(Search.class, AppHarness.nextStarted(bolly)).setup().get();
        // Lower-case "wind" still finds "Bolly Sample Wind", so the filter has to match regardless
        // of case.
        type(search, "wind");
        showsOnly(search, "Bolly Sample Wind");
    }

    @Test
    public void hollyGridOpensTappedTitleAndSearchesItsTitles() throws Exception {
        HollyActivity holly = Robolectric.buildActivity(HollyActivity.class,
                opener(HollyActivity.class, AppHarness.base + "api/")).setup().get();
        GridView grid = grid(holly, 3);

        Intent info = tap(holly, grid, "Holly Sample Canyon");
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Holly Sample Canyon", info.getStringExtra("title"));
        // Hollywood items pass their year through as a string extra.
        assertEquals("2018", info.getStringExtra("year"));

        holly.findViewById(R.id.searchBtn).performClick();
        Search search = Robolectric.buildActivity(Search.class, AppHarness.nextStarted(holly)).setup().get();
        type(search, "meadow");
        showsOnly(search, "Holly Sample Meadow");
    }

    /** A load the server refuses shows the failure panel; retry loads again once the server answers. */
    @Test
    public void failedLoadShowsFailurePanelAndRetryLoadsAgain() throws Exception {
        // Requests for all of these hosts are sent to whichever base is passed to redirect; the
        // screens are opened with the last one as their catalogue host.
        String[] hosts = {"docs.google.com", "firebaseremoteconfig.googleapis.com",
                "rest.opensubtitles.org", "movies.example"};
        try {
            // Both screens use the same failed and retry view ids, so one loop covers them.
            for (Class<? extends Activity> screen : Arrays.asList(BollyActivity.class, HollyActivity.class)) {
                // The catalogue host first answers 404 for everything, then serves the catalogue.
                StandInServer.redirect(AppHarness.base + "down/", hosts);
                Activity activity = Robolectric.buildActivity(screen,
                        opener(screen, "http://movies.example/api/")).setup().get();
                final View failed = activity.findViewById(R.id.failed);
                // The panel becoming visible is the only sign the refused load was handled.
                AppHarness.waitFor(() -> failed.getVisibility() == View.VISIBLE);

                // The hosts are pointed back at the serving base before retry is clicked;
                // otherwise retry would hit the 404 route again.
                StandInServer.redirect(AppHarness.base, hosts);
                activity.findViewById(R.id.retry).performClick();
                grid(activity, 3);
                // A successful retry must also hide the panel, not just fill the grid.
                assertEquals(View.GONE, failed.getVisibility());
            }
        } finally {
            // Restarts the harness so the following tests get the server's normal routes back,
            // even if an assertion inside the loop failed.
            AppHarness.start();
        }
    }

    @Test
    public void searchFiltersOpensTappedTitleFillsCategoriesRequestsMissingAndBackClears() throws Exception {
        Search search = Robolectric.buildActivity(Search.class,
                opener(Search.class, AppHarness.base + "api/")).setup().get();
        final EditText field = search.findViewById(R.id.search);
        View categories = search.findViewById(R.id.cate);
        final View request = search.findViewById(R.id.requestMovie);
        GridView all = search.findViewById(R.id.gridView);
        // Search loads all five titles before any filtering; only the adapter count is waited on
        // here.
        AppHarness.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 5);

        type(search, "shadow");
        Intent info = tap(search, showsOnly(search, "Search Sample Shadow"), "Search Sample Shadow");
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Search Sample Shadow", info.getStringExtra("title"));
        // The genre extra carries the item's whole comma-joined genre list.
        assertEquals("Thriller, Mystery, Horror, Crime", info.getStringExtra("genre"));

        // The field is cleared first, so the category click starts from empty: the category's word
        // becomes the query and the category panel hides.
        type(search, "");
        search.findViewById(R.id.pun).performClick();
        assertEquals("Punjabi", field.getText().toString());
        assertEquals(View.GONE, categories.getVisibility());
        showsOnly(search, "Search Sample Fields");

        // A title that nothing matches brings up the request-a-movie panel.
        type(search, "Nowhere Film");
        AppHarness.waitFor(() -> request.getVisibility() == View.VISIBLE);
        // Robolectric's Filter publishes at once (before afterTextChanged shows the grid again),
        // a device later: either way the panel shows over an empty grid.
        assertEquals(0, all.getAdapter().getCount());
        search.findViewById(R.id.requestMovieBtn).performClick();
        Intent asked = AppHarness.nextStarted(search);
        assertEquals(Request.class.getName(), asked.getComponent().getClassName());
        // startsWith rather than equals, so the extra may carry more after the typed name.
        assertTrue(asked.getStringExtra("movieName").startsWith("Nowhere Film"));

        // The first back press only resets the screen: it hides the request panel, empties the
        // field and shows the categories again, while the activity stays open.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHarness.waitFor(() -> request.getVisibility() == View.GONE);
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertFalse(search.isFinishing());
        // With the search already cleared, a second back press finishes the activity.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(search.isFinishing());
    }
}
