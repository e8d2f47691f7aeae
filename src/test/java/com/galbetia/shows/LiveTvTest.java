/*
 * Robolectric tests, run with the television resource qualifier, for the live-TV screens, the TV
 * home and the channel search, all on the sample channel list. setUp sets the UiModeManager mode
 * to television and saves the static SplashScreen.isTvMode, and the @After method puts it back.
 * loaded clears the static LiveTvParser.allChannels and waits until the started screen has filled
 * it again. Grid helpers build cells from the adapter and tap them by position, and openedGrid
 * sums up the TvActivity a tap started as its channel count followed by its first title.
 */
package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Live TV and the TV layout, on the sample channels of stubs/data/l_caches.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class LiveTvTest {

    /**
     * Expected "useragent" extra, compared literally against what the player intents carry.
     */
    private static final String AGENT = "Mozilla/5.0 (Linux; Android 10) StandIn/1.0";
    private Application app;
    /**
     * isTvMode as it was before the test, restored by restoreTvMode.
     */
    private boolean tvMode;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        tvMode = SplashScreen.isTvMode;
        app = RuntimeEnvironment.getApplication();
        // The qualifier sets the resources only; the mode type SplashScreen reads is set here.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    @After
    public void restoreTvMode() {
        SplashScreen.isTvMode = tvMode;
    }

    private Intent withApi(Class<?> screen) {
        // Every live-TV screen here gets the harness API base as its "api" extra.
        return new Intent(app, screen).putExtra("api", AppHarness.base + "api/");
    }

    /** Starts a screen that loads l_caches and waits until the channels are parsed. */
    private static <T extends Activity> T loaded(Class<T> screen, Intent intent) throws Exception {
        // allChannels is static. Without clearing it, channels from an earlier test would end the
        // wait at once, before this screen's load.
        LiveTvParser.allChannels.clear();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHarness.waitFor(() -> !LiveTvParser.allChannels.isEmpty());
        return activity;
    }

    private static View cell(GridView grid, int position) {
        // A null convertView makes the adapter build a fresh cell, whether or not the grid laid
        // that position out.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(GridView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.grid_text)).getText().toString();
    }

    private static void tap(GridView grid, int position) {
        // Passes the adapter's own item id for the position, as a real tap would.
        grid.performItemClick(cell(grid, position), position, grid.getItemIdAtPosition(position));
    }

    /** Opens the TvActivity the screen just started: its channel count and first channel. */
    private static String openedGrid(Activity opener) {
        Intent next = shadowOf(opener).getNextStartedActivity();
        assertEquals(TvActivity.class.getName(), next.getComponent().getClassName());
        GridView grid = Robolectric.buildActivity(TvActivity.class, next).setup().get()
                .findViewById(R.id.gridViewTv);
        // For example, the "all" category gives "8 Live Sample Variety".
        return grid.getCount() + " " + text(grid, 0);
    }

    private static Intent next(Activity activity, String screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tvMainLoadsChannelsAndEachButtonOpensItsCategory() throws Exception {
        TvActivityMain main = loaded(TvActivityMain.class, withApi(TvActivityMain.class));
        // The button order matches the expected list below; only "all" holds more than one
        // channel.
        int[] buttons = {R.id.entertainment, R.id.news, R.id.music, R.id.movie, R.id.sports,
                R.id.information, R.id.dev, R.id.all, R.id.kids};
        List<String> opened = new ArrayList<>();
        for (int id : buttons) {
            main.findViewById(id).performClick();
            opened.add(openedGrid(main));
        }
        assertEquals("[1 Live Sample Variety, 1 Live Sample Headlines, 1 Live Sample Beats, "
                + "1 Live Sample Cinema, 1 Live Sample Stadium, 1 Live Sample Facts, "
                + "1 Live Sample Devotion, 8 Live Sample Variety, 1 Live Sample Cartoons]",
                opened.toString());
        main.findViewById(R.id.searchBtnTv).performClick();
        next(main, SearchTv.class.getName());
    }

    @Test
    public void tvGridPlaysTappedChannelLiveWithItsUserAgent() throws Exception {
        TvActivityMain main = loaded(TvActivityMain.class, withApi(TvActivityMain.class));
        main.findViewById(R.id.all).performClick();
        TvActivity tv = Robolectric.buildActivity(TvActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = tv.findViewById(R.id.gridViewTv);
        // Position 2 of the "all" grid is the cinema channel, which is then tapped.
        assertEquals("Live Sample Cinema", text(grid, 2));
        tap(grid, 2);
        Intent play = next(tv, ExoPlayer.class.getName());
        assertEquals("Live Sample Cinema", play.getStringExtra("title"));
        assertEquals(AppHarness.base + "media/live.m3u8", play.getStringExtra("video2"));
        // The live extra is 1; getIntExtra defaults to 0, so a missing extra fails here.
        assertEquals(1, play.getIntExtra("live", 0));
        assertEquals(AGENT, play.getStringExtra("useragent"));
    }

    @Test
    public void externalPlayerSettingOpensItOrInstall() throws Exception {
        TvActivityMain main = loaded(TvActivityMain.class, withApi(TvActivityMain.class));
        main.findViewById(R.id.news).performClick();
        TvActivity tv = Robolectric.buildActivity(TvActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = tv.findViewById(R.id.gridViewTv);
        // usePlayerExo is static, so the old value is restored in the finally block even when an
        // assertion fails.
        boolean setting = SplashScreen.usePlayerExo;
        SplashScreen.usePlayerExo = true;
        try {
            // With no external player installed, the tap must open the Install screen. Once an
            // activity with a MAIN filter is registered under that component, the same tap opens
            // it, with the stream in "url" rather than "video2".
            shadowOf(app).checkActivities(true);
            tap(grid, 0);
            next(tv, Install.class.getName());
            ComponentName player = new ComponentName("com.moviestime.exoplayer",
                    "com.moviestime.exoplayer.ExoPlayer");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
            shadowOf(app.getPackageManager())
                    .addIntentFilterForActivity(player, new IntentFilter(Intent.ACTION_MAIN));
            tap(grid, 0);
            Intent play = next(tv, player.getClassName());
            assertEquals("Live Sample Headlines", play.getStringExtra("title"));
            assertEquals(AppHarness.base + "media/live.m3u8", play.getStringExtra("url"));
            assertEquals(AGENT, play.getStringExtra("useragent"));
        } finally {
            SplashScreen.usePlayerExo = setting;
        }
    }

    /** Lets Filter run as on a device: off the main thread, publishing on the main looper. */
    @Implements(Filter.class)
    public static class DeviceFilter {
    }

    @Test
    @Config(shadows = DeviceFilter.class)
    public void searchTvFiltersPlaysTappedMatchShowsNotFoundAndBackClearsFirst() throws Exception {
        TvActivityMain main = loaded(TvActivityMain.class, withApi(TvActivityMain.class));
        main.findViewById(R.id.searchBtnTv).performClick();
        SearchTv search = Robolectric.buildActivity(SearchTv.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.search);
        GridView grid = search.findViewById(R.id.gridViewTv);
        TextView notFound = search.findViewById(R.id.not_found);

        field.setText("cinema");
        AppHarness.waitFor(() -> grid.getCount() == 1);
        tap(grid, 0);
        Intent play = next(search, ExoPlayer.class.getName());
        assertEquals("Live Sample Cinema", play.getStringExtra("title"));
        assertEquals(AppHarness.base + "media/live.m3u8", play.getStringExtra("video2"));

        field.setText("nothing like it");
        // A query with no match shows the not-found view and hides the grid.
        AppHarness.waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());

        // The first back press only clears a non-empty query; the second, on an empty field,
        // finishes the screen.
        search.onBackPressed();
        assertEquals("", field.getText().toString());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void tvHomeFromLauncherOpensFourCategoriesLogoAndEpisodeMenuOpenConfigLinks() throws Exception {
        // A launcher launch in television mode must open TMainActivity. Its first four tiles open
        // the category screens in this order, each with the API base.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.galbetia.shows");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        Intent home = AppHarness.nextStarted(splash);
        assertEquals(TMainActivity.class.getName(), home.getComponent().getClassName());
        TMainActivity tv = Robolectric.buildActivity(TMainActivity.class, home).setup().get();
        GridView grid = tv.findViewById(R.id.gridView);
        String[] screens = {BollyActivity.class.getName(), HollyActivity.class.getName(),
                SeriesActivity.class.getName(), TvCategoryActivity.class.getName()};
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            tap(grid, i);
            opened[i] = next(tv, screens[i]);
            assertEquals(AppHarness.base + "api/", opened[i].getStringExtra("api"));
        }
        tv.findViewById(R.id.logo).performClick();
        Intent link = shadowOf(tv).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppHarness.base + "media/app.html", link.getDataString());

        // The episode menu's third item opens the config's playLink, which the TV home stored.
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, opened[2]).setup().get();
        // Four series must be listed before the named one can be tapped.
        AppHarness.waitFor(() -> ((GridView) series.findViewById(R.id.gridView)).getCount() == 4);
        EpisodeActivity episodes = Robolectric.buildActivity(EpisodeActivity.class,
                SeriesTest.tap(series, R.id.gridView, "Series Sample Lake")).setup().get();
        assertEquals(AppHarness.base + "media/player.html", SeriesTest.menuItem(episodes, 2).getDataString());
    }

    @Test
    public void tvCategoryLoadsChannelsAndNineTilesOpenTheirCategory() throws Exception {
        TvCategoryActivity category = loaded(TvCategoryActivity.class, withApi(TvCategoryActivity.class));
        GridView grid = category.findViewById(R.id.gridView);
        List<String> opened = new ArrayList<>();
        // Walks every tile the grid has; their order differs from TvActivityMain's buttons, as the
        // expected list shows.
        for (int i = 0; i < grid.getCount(); i++) {
            tap(grid, i);
            opened.add(openedGrid(category));
        }
        assertEquals("[1 Live Sample Variety, 1 Live Sample Cartoons, 1 Live Sample Beats, "
                + "1 Live Sample Cinema, 1 Live Sample Stadium, 1 Live Sample Facts, "
                + "1 Live Sample Devotion, 1 Live Sample Headlines, 8 Live Sample Variety]",
                opened.toString());
        category.findViewById(R.id.searchBtnTv).performClick();
        next(category, SearchTv.class.getName());
    }
}
