/*
 * Robolectric tests that drive the app's web-series, episode and movie-details screens by tapping
 * and check the intent each tap starts, since the started targets are not launched on their own.
 * Each test boots the main screen through AppHarness and clicks into a screen. It then builds the
 * next activity by hand from the intent the previous one started, so the chain main → series →
 * episodes (or main → movie details) is rebuilt step by step. The grid, menu and featured-row
 * helpers find views by the text they show and return the started intent for the assertions.
 * SplashScreen.usePlayerExo is static state shared by all tests and is reset after each one.
 */
package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Web series and their search, the episode screen and the movie details. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * usePlayerExo is a static field, so a test that turns it on would otherwise leave the
     * external-player path active for every later test run in the same process.
     */
    @After
    public void restorePlayerSetting() {
        SplashScreen.usePlayerExo = false;
    }

    /** The main screen as the splash opens it, its featured row and remote config loaded. */
    private static MainActivityNew main() throws Exception {
        AppHarness.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(app(), MainActivityNew.class).putExtra("api", AppHarness.base + "api/")).setup().get();
        RecyclerView featured = main.findViewById(R.id.fe_recycler);
        // The featured row and the stored playLink must both be ready before a test goes on. Every
        // intent started during startup is then drained, so the next started intent read from this
        // activity belongs to the tested click and not to loading.
        AppHarness.waitFor(() -> featured.getChildCount() > 0
                && !new PreferenceStore(main).getString("playLink").isEmpty());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /**
     * Clicking the web button on the main screen starts the series screen, which is then built
     * from that intent. The wait is on the grid's item count of four, not on its child views.
     */
    private static SeriesActivity series() throws Exception {
        MainActivityNew main = main();
        main.findViewById(R.id.web).performClick();
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, AppHarness.nextStarted(main)).setup().get();
        AppHarness.waitFor(() -> ((GridView) series.findViewById(R.id.gridView)).getCount() == 4);
        return series;
    }

    /** The first view under root that shows the text (or is a ListView when text is null). */
    private static View find(View root, String text) {
        // Depth-first and pre-order, so a matching parent is returned before its children and
        // earlier siblings win. The text must equal the whole shown string, and a null text never
        // matches a TextView.
        if (text == null ? root instanceof ListView
                : root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the grid cell showing the text and returns what the activity started. */
    static Intent tap(Activity activity, int gridId, String text) throws Exception {
        GridView grid = activity.findViewById(gridId);
        View cell = AppHarness.waitFor(() -> find(grid, text));
        while (cell.getParent() != grid) cell = (View) cell.getParent();
        int position = grid.getPositionForView(cell);
        // The position and the adapter's item id at that position are the same arguments a real
        // tap gives the grid's OnItemClickListener.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        return AppHarness.nextStarted(activity);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the Menu button's item at the position and returns what the activity started. */
    static Intent menuItem(Activity activity, int position) throws Exception {
        // The Menu button is found by its text inside main_lay. Idling the main looper runs any
        // work the click posted before the popup is read.
        find(activity.findViewById(R.id.main_lay), "Menu").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a null text, find returns the first ListView in the latest popup's content.
        ListView list = (ListView) find(shadowOf(app()).getLatestPopupWindow().getContentView(), null);
        // getChildAt takes a child index, so position must be one of the list's laid-out rows. The
        // id argument simply repeats the position.
        list.performItemClick(list.getChildAt(position), position, position);
        return AppHarness.nextStarted(activity);
    }

    /** The Menu button's items open Report (title, year, link), Request, the "playLink" page, Downloads. */
    private static void assertReportMenu(Activity activity, String title, String year, String link) throws Exception {
        // Each tap reopens the menu through menuItem and reads the newest popup, so every item is
        // chosen from a fresh popup. opened keeps the resulting intents in menu order.
        Intent[] opened = new Intent[4];
        for (int position = 0; position < 4; position++) {
            opened[position] = menuItem(activity, position);
        }
        assertEquals(Report.class.getName(), opened[0].getComponent().getClassName());
        // Joining the three extras with spaces checks them in one assertion. A missing extra
        // appears as the word null in the compared string.
        assertEquals(title + " " + year + " " + link, opened[0].getStringExtra("title") + " "
                + opened[0].getStringExtra("year") + " " + opened[0].getStringExtra("CurrentVideoUrl"));
        assertEquals(Request.class.getName(), opened[1].getComponent().getClassName());
        // The third item opens a page by URL, so its data string is compared instead of a
        // component.
        assertEquals(AppHarness.base + "media/player.html", opened[2].getDataString());
        assertEquals(DownloadSelect.class.getName(), opened[3].getComponent().getClassName());
    }

    @Test
    public void seriesGridOpensTappedSeriesAndSearchSeriesFilters() throws Exception {
        SeriesActivity series = series();
        Intent episodes = tap(series, R.id.gridView, "Series Sample Forest");
        assertEquals(EpisodeActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("Series Sample Forest", episodes.getStringExtra("title"));

        series.findViewById(R.id.searchBtn).performClick();
        SearchSeries search = Robolectric.buildActivity(SearchSeries.class, AppHarness.nextStarted(series)).setup().get();
        EditText field = search.findViewById(R.id.search);
        // Typing into the field filters the grid, and the lower-case query still finds the Coast
        // series, so tap can reach its cell.
        field.setText("coast");
        assertEquals("Series Sample Coast", tap(search, R.id.gridView, "Series Sample Coast").getStringExtra("title"));
        // The zee button writes "Zee5" into the same field, and the Forest series must then be
        // tappable under that filter.
        search.findViewById(R.id.zee).performClick();
        assertEquals("Zee5", field.getText().toString());
        assertEquals("Series Sample Forest", tap(search, R.id.gridView, "Series Sample Forest").getStringExtra("title"));

        // Robolectric runs the filter at once, before afterTextChanged; so only the text is checked.
        field.setText("no such series");
        // The not-found label is waited for rather than checked at once.
        AppHarness.waitFor(() -> search.findViewById(R.id.not_found).getVisibility() == View.VISIBLE);
        assertEquals("Web series not found!", text(search, R.id.not_found));
    }

    @Test
    public void episodeScreenPlaysTappedEpisodeAndOffersMenuAndDownloads() throws Exception {
        SeriesActivity series = series();
        Intent intent = tap(series, R.id.gridView, "Series Sample Forest");
        EpisodeActivity episodes = Robolectric.buildActivity(EpisodeActivity.class, intent).setup().get();
        assertEquals("Series Sample Forest", text(episodes, R.id.titleEpi));
        assertEquals("Season 2", text(episodes, R.id.season));
        AppHarness.waitFor(() -> ((GridView) episodes.findViewById(R.id.gridViewEp)).getChildCount() == 3);

        // The played title joins the series title, the season label and the tapped episode's
        // label: "Series Sample Forest" + "Season 2" + "Episode 2".
        Intent play = tap(episodes, R.id.gridViewEp, "Episode 2");
        assertEquals(ExoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("Series Sample Forest Season 2 Episode 2", play.getStringExtra("title"));
        assertEquals(AppHarness.base + "media/clip.mp4", play.getStringExtra("video2"));

        // The external-player setting on, that player not installed: Install opens.
        SplashScreen.usePlayerExo = true;
        // With activity checking on, Robolectric's startActivity throws for an intent that nothing
        // resolves, so the missing external player sends the app down its fallback. Checking is
        // switched off again right after.
        shadowOf(app()).checkActivities(true);
        assertEquals(Install.class.getName(), tap(episodes, R.id.gridViewEp, "Episode 2").getComponent().getClassName());
        shadowOf(app()).checkActivities(false);

        // The link expected in the report is the episodes extra of the intent that opened this
        // screen, not a single episode's URL.
        assertReportMenu(episodes, "Series Sample Forest", "2021", intent.getStringExtra("episodes"));
        episodes.findViewById(R.id.download_btn).performClick();
        Intent download = AppHarness.nextStarted(episodes);
        assertEquals(EpisodeDownload.class.getName(), download.getComponent().getClassName());
        assertEquals("Series Sample Forest", download.getStringExtra("title"));
    }

    /** MovieInfoActivity as the main screen's featured cell of the title opens it. */
    private static MovieInfoActivity movieInfo(String title) throws Exception {
        // Each call boots a fresh main screen. Only the laid-out featured cells are checked, and
        // each cell's adapter position indexes the static MovieAdapter.movies list to read its
        // title.
        MainActivityNew main = main();
        RecyclerView featured = main.findViewById(R.id.fe_recycler);
        for (int i = 0; i < featured.getChildCount(); i++) {
            View cell = featured.getChildAt(i);
            if (MovieAdapter.movies.get(featured.getChildAdapterPosition(cell)).getTitle().equals(title)) {
                cell.performClick();
            }
        }
        return Robolectric.buildActivity(MovieInfoActivity.class, AppHarness.nextStarted(main)).setup().get();
    }

    @Test
    public void movieDetailsPlayDownloadAndMenu() throws Exception {
        MovieInfoActivity info = movieInfo("Sample Movie Two");
        assertEquals("Sample Movie Two", text(info, R.id.titleMovie));
        String stream = AppHarness.base + "media/sample.m3u8";

        info.findViewById(R.id.play).performClick();
        Intent play = AppHarness.nextStarted(info);
        assertEquals(ExoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("Sample Movie Two 2020 " + stream, play.getStringExtra("title") + " " + play.getStringExtra("video2"));

        info.findViewById(R.id.fabDown).performClick();
        Intent download = AppHarness.nextStarted(info);
        assertEquals(DownloadSelect.class.getName(), download.getComponent().getClassName());
        // The download gets the mp4 link, a different URL from the m3u8 stream that play uses.
        assertEquals(AppHarness.base + "media/clip.mp4", download.getStringExtra("url"));

        // The external-player setting on and that player installed: it gets the stream.
        SplashScreen.usePlayerExo = true;
        // A fake external player activity with a MAIN filter is registered so that its intent
        // resolves while activity checking is on instead of throwing.
        ComponentName external = new ComponentName("com.moviestime.exoplayer", "com.moviestime.exoplayer.ExoPlayer");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(external);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(external, new IntentFilter(Intent.ACTION_MAIN));
        shadowOf(app()).checkActivities(true);
        info.findViewById(R.id.play).performClick();
        Intent exo = AppHarness.nextStarted(info);
        shadowOf(app()).checkActivities(false);
        // Here the intent names the external component and carries the stream under "url", unlike
        // the in-app player, which gets it under "video2".
        assertEquals(external, exo.getComponent());
        assertEquals(stream, exo.getStringExtra("url"));

        assertReportMenu(info, "Sample Movie Two", "2020", stream);

        // A title without a download link is refused with the toast.
        MovieInfoActivity noLink = movieInfo("Sample Movie Three");
        noLink.findViewById(R.id.fabDown).performClick();
        assertEquals("Download is Protected, Watch Online!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noLink).getNextStartedActivity());
    }
}
