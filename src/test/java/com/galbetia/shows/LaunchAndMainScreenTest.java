/*
 * Robolectric tests that drive the launch screen into the main screen (or the TV home) and check
 * every link, menu item, dialog and promotion the main screen offers, against sample data that
 * AppHarness serves. remoteConfig rewrites a copy of stubs/data/remote_config.json, served by a
 * StandInServer from a temporary directory, and fetchFails points the config host at a closed
 * port. launch and openMain chain the screens: the intent SplashScreen starts, returned by
 * AppHarness.nextStarted, is the one MainActivityNew is built from. click, menuItem and alert act
 * on the screen and read back the intent it started, or the dialog it showed.
 */
package com.galbetia.shows;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.Configuration;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import standin.StandInServer;

/** Launch and the main screen: its menu and links, and the promotion. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainScreenTest {

    /**
     * Static, so every test in the class shares one temporary directory and one StandInServer.
     * remoteConfig creates both on its first call only.
     */
    private static File configDir;
    /**
     * Base URL returned by the StandInServer that serves configDir. Config redirects and the
     * "api4" value in two tests point at it.
     */
    private static String configBase;
    private Application app;
    /**
     * All four are derived from AppHarness.base in setUp, so expected URLs follow whatever base
     * the harness uses. For example, the sample config's "{base}media/app.html" becomes appLink.
     */
    private String base, api, promotionUrl, appLink;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        app = RuntimeEnvironment.getApplication();
        base = AppHarness.base;
        api = base + "api/";
        promotionUrl = base + "media/promotion.html";
        appLink = base + "media/app.html";
        // So no permission screen starts.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() throws Exception {
        // Config values and statics outlive the test: a launch on the sample config resets them.
        AppHarness.start();
        // The intent the launch started is fetched only so the launch runs through; the screen it
        // names is never built.
        AppHarness.nextStarted(launch());
        // isTvMode is a static field, so it is set back to false explicitly rather than left as
        // the last launch set it.
        SplashScreen.isTvMode = false;
    }

    /** Fetches get the sample config with these keys changed; docs.google.com has no catalogue. */
    private void remoteConfig(String... changes) throws Exception {
        // Lazy set-up. The first call in the run creates the directory and starts the server;
        // later calls only rewrite remote_config.json in it.
        if (configDir == null) {
            configDir = Files.createTempDirectory("launchconfig").toFile();
            configBase = new StandInServer(configDir).start();
        }
        // Every "{base}" in the sample file is replaced by the harness base, so the config's URLs
        // point at the harness.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(
                new File("stubs/data/remote_config.json").toPath()), "UTF-8").replace("{base}", base));
        // Arguments are read as key/value pairs, and values are put as strings. For example,
        // ("flash", "false", "version", "62") sets flash to "false" and version to "62". An odd
        // count throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < changes.length; i += 2) config.put(changes[i], changes[i + 1]);
        Files.write(new File(configDir, "remote_config.json").toPath(), config.toString().getBytes("UTF-8"));
        // Both hosts are sent to configDir, which holds only the config files, so a catalogue URL
        // on docs.google.com finds nothing.
        StandInServer.redirect(configBase, "firebaseremoteconfig.googleapis.com", "docs.google.com");
    }

    /** Config fetches fail. */
    private static void fetchFails() throws Exception {
        // Binding port 0 yields a free port. Closing the socket at once leaves nothing listening
        // there, so config fetches redirected to it fail.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        StandInServer.redirect("http://127.0.0.1:" + socket.getLocalPort() + "/", "firebaseremoteconfig.googleapis.com");
    }

    private SplashScreen launch() {
        // Uses the package's launch intent, as a launcher would; setup() runs create, start and
        // resume.
        return Robolectric.buildActivity(SplashScreen.class,
                app.getPackageManager().getLaunchIntentForPackage("com.galbetia.shows")).setup().get();
    }

    /** The main screen the launch opens; fetched: once its own config fetch set the flash. */
    private MainActivityNew openMain(boolean fetched) throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, AppHarness.nextStarted(launch())).setup().get();
        TextView flash = main.findViewById(R.id.flashText);
        // A non-empty flash text marks the end of the main screen's own config fetch. Tests whose
        // config hides the flash pass false, or the wait would never end.
        if (fetched) AppHarness.waitFor(() -> flash.getText().length() > 0);
        return main;
    }

    private static Intent click(MainActivityNew main, int id) {
        main.findViewById(id).performClick();
        // Null when the click started no activity; several tests assert exactly that.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps menu item i, opening the menu if closed. */
    private static Intent menuItem(MainActivityNew main, int i) {
        // menu() idles first, so a menu that is still closing counts as closed before the
        // hamburger is tapped.
        if (menu() == null) main.findViewById(R.id.hamburger).performClick();
        ListView list = menu();
        // The row view comes straight from the adapter, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The open menu's list, or null (the second lets a closing window go). */
    private static ListView menu() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu is searched across every window root, not in main's own view tree. isShown
        // skips a root that is still attached but hidden.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = root.findViewById(R.id.power_menu_listView);
            if (list != null && list.isShown()) return list;
        }
        return null;
    }

    private static AlertDialog alert() throws Exception {
        // getShownDialogs keeps dialogs that were already dismissed, so only the first one still
        // showing is returned; the wait lasts until one appears.
        return AppHarness.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
            }
            return null;
        });
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the button handler posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static Intent assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent assertOpensApi(Class<?> screen, Intent intent) {
        assertOpens(screen, intent);
        // The "api" extra must be exactly base + "api/".
        assertEquals(api, intent.getStringExtra("api"));
        return intent;
    }

    @Test
    public void launchOpensMainOrTvScreenWithApiAndPromotion() throws Exception {
        // First in the default UI mode, expecting MainActivityNew and a finishing splash. Then in
        // television mode, where the same launch must open TMainActivity with the same extras.
        SplashScreen splash = launch();
        assertEquals(promotionUrl, assertOpensApi(MainActivityNew.class, AppHarness.nextStarted(splash)).getStringExtra("promotion"));
        assertTrue(splash.isFinishing());

        shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertEquals(promotionUrl, assertOpensApi(TMainActivity.class, AppHarness.nextStarted(launch())).getStringExtra("promotion"));
    }

    @Test
    public void failedFetchShowsToastAndRetryFetchesAgain() throws Exception {
        // Step by step: a failed fetch shows the loading toast and the retry button; with mobile
        // data down, retry only shows the connection toast; on Wi-Fi alone, retry fetches again
        // and fails again; after AppHarness.start the retry reaches the main screen.
        fetchFails();
        SplashScreen splash = launch();
        AppHarness.waitFor(() -> "Error in loading.....".equals(ShadowToast.getTextOfLatestToast()));
        View retry = splash.findViewById(R.id.retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Type 0 is ConnectivityManager.TYPE_MOBILE, here neither available nor connected.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 0, 0, false, false);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(0, off);
        retry.performClick();
        AppHarness.waitFor(() -> "Check your Internet Connection!..".equals(ShadowToast.getTextOfLatestToast()));

        // No mobile radio (a TV or a Wi-Fi-only tablet), on Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(0, null);
        // Type 1 is TYPE_WIFI, available and connected. Retry must treat this as online even with
        // no mobile entry.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(1,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, true));
        retry.performClick();
        AppHarness.waitFor(() -> "Error in loading.....".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, retry.getVisibility());

        AppHarness.start();
        retry.performClick();
        assertOpensApi(MainActivityNew.class, AppHarness.nextStarted(splash));
    }

    @Test
    public void mainScreenRetriesLoadShowsFeaturedAndCoverTapsOpenThem() throws Exception {
        // The catalogue's host first answers without it.
        remoteConfig("api4", "https://docs.google.com/api/");
        // The main screen is opened without waiting for the flash, since only the catalogue load
        // is under test.
        MainActivityNew main = openMain(false);
        View failed = main.findViewById(R.id.failed);
        AppHarness.waitFor(() -> failed.getVisibility() == View.VISIBLE);
        AppHarness.start();
        main.findViewById(R.id.retry).performClick();
        RecyclerView featured = main.findViewById(R.id.fe_recycler);
        // More than one child means at least two featured cards are bound, which the two taps
        // below need.
        AppHarness.waitFor(() -> featured.getChildCount() > 1);
        assertEquals(View.GONE, failed.getVisibility());

        // fe_caches in reverse order: Sample Movie Three, Sample Series One, ...
        featured.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Sample Movie Three", assertOpens(MovieInfoActivity.class, shadowOf(main).getNextStartedActivity()).getStringExtra("title"));
        featured.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Sample Series One", assertOpens(EpisodeActivity.class, shadowOf(main).getNextStartedActivity()).getStringExtra("title"));
        // The cover is a random r_caches title; Cover Series Gamma is the series.
        ImageView cover = main.findViewById(R.id.main_cover);
        // The cover is tapped only after its image arrived, so the random title has been picked.
        AppHarness.waitFor(() -> cover.getDrawable() != null);
        Intent opened = click(main, R.id.main_cover);
        String title = opened.getStringExtra("title");
        assertTrue(title, title.matches("Cover (Feature Alpha|Feature Beta|Series Gamma)"));
        // A title containing "Series" must open EpisodeActivity; any other title must open
        // MovieInfoActivity.
        assertOpens(title.contains("Series") ? EpisodeActivity.class : MovieInfoActivity.class, opened);
    }

    @Test
    public void mainScreenWithoutItsConfigOrAnyCoverStaysOpen() throws Exception {
        // The call with no changes makes sure configDir exists before r_caches.json is written
        // into it.
        remoteConfig();
        File covers = new File(configDir, "r_caches.json");
        Files.write(covers.toPath(), "{\"records\":[]}".getBytes("UTF-8"));
        try {
            // The catalogue now comes from configDir, whose r_caches.json has an empty records
            // list.
            remoteConfig("api4", configBase + "api/");
            Intent start = AppHarness.nextStarted(launch());
            // The launch already fetched the good config, so this failure hits only the main
            // screen's own fetch, started when the screen is created.
            fetchFails(); // the main screen's own fetch
            ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, start).create();
            MainActivityNew main = controller.get();
            // The list reference is captured before start. A new reference shows the covers reply
            // was handled even though it held no item.
            ArrayList<MovieItem> before = main.coverList;
            controller.start().resume().visible();
            AppHarness.waitFor(() -> main.coverList != before); // the covers came, with no item
            assertNull(click(main, R.id.main_cover));
            assertNull(click(main, R.id.tele));
            assertNull(click(main, R.id.logo));
            assertNull(click(main, R.id.website));
            assertNull(menuItem(main, 2));
            assertEquals("LiveTv is Offline!...", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
        } finally {
            // configDir is shared by the whole class, so the empty covers file must not outlive
            // this test.
            covers.delete();
        }
    }

    @Test
    public void remoteConfigHidesFlashAndTvOffersUpdateAndUninstall() throws Exception {
        remoteConfig("flash", "false", "tv", "false", "version", "62");
        // Makes the old package count as installed, which triggers the uninstall dialog.
        shadowOf(app.getPackageManager()).addPackage("com.moviestime.shows"); // the old app
        MainActivityNew main = openMain(false);
        // The uninstall dialog comes first. Its positive button asks to delete the old package,
        // its negative one shows a toast, and only then does the update dialog appear.
        AlertDialog uninstall = alert();
        press(uninstall, AlertDialog.BUTTON_POSITIVE);
        Intent delete = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.moviestime.shows", delete.getDataString());
        press(uninstall, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Old Version no longer supported!", ShadowToast.getTextOfLatestToast());

        AlertDialog update = alert();
        assertEquals(View.GONE, main.findViewById(R.id.flashText).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.live_tv_card).getVisibility());
        assertEquals("Movies Time v61", ((TextView) main.findViewById(R.id.tagg)).getText().toString());
        // Neutral enqueues the APK download, as the first request; positive opens appLink;
        // negative shows the update toast.
        press(update, AlertDialog.BUTTON_NEUTRAL);
        DownloadManager.Request download = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(base + "media/update.apk", shadowOf(download).getUri().toString());
        press(update, AlertDialog.BUTTON_POSITIVE);
        assertView(appLink, shadowOf(main).getNextStartedActivity());
        press(update, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("To watch latest content update your app!", ShadowToast.getTextOfLatestToast());
        // The menu's LiveTv item follows "tv" too.
        assertNull(menuItem(main, 2));
        assertEquals("LiveTv is Offline!...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hamburgerMenuTogglesClosesOnBackOpensNineItems() throws Exception {
        MainActivityNew main = openMain(true);
        View hamburger = main.findViewById(R.id.hamburger);
        // Three taps give open, closed, open, hence the expected menu() != null whenever i != 1.
        for (int i = 0; i < 3; i++) {
            hamburger.performClick();
            assertEquals(i != 1, menu() != null);
        }
        // Back with the menu open only closes it and keeps the screen.
        main.onBackPressed();
        assertNull(menu());
        assertFalse(main.isFinishing());

        assertOpens(Readme.class, menuItem(main, 0));
        // Item 1 starts a chooser; the share intent inside it must carry appLink in its text.
        Intent share = menuItem(main, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(appLink));
        assertOpensApi(TvActivityMain.class, menuItem(main, 2));
        assertView("http://donate.example/", menuItem(main, 3));
        // Item 4 starts nothing when the version is current; it only shows a toast.
        assertNull(menuItem(main, 4));
        assertEquals("You have the latest version of App", ShadowToast.getTextOfLatestToast());
        assertOpens(Request.class, menuItem(main, 5));
        assertOpens(SettingActivity.class, menuItem(main, 6));
        assertOpens(Feedback.class, menuItem(main, 7));
        assertView("market://details?id=com.moviestime.downloader", menuItem(main, 8));
        assertEquals("Install Downloader !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenLinksOpenTheirTargets() throws Exception {
        MainActivityNew main = openMain(true);
        // getIntExtra defaults to 0 here, so the assertion fails if the "pick" extra is missing.
        assertEquals(1, assertOpensApi(HollyActivity.class, click(main, R.id.holly)).getIntExtra("pick", 0));
        assertOpensApi(BollyActivity.class, click(main, R.id.bolly));
        assertOpensApi(SeriesActivity.class, click(main, R.id.web));
        assertOpensApi(TvActivityMain.class, click(main, R.id.live_tv));
        assertOpensApi(Search.class, click(main, R.id.searchBtn));
        assertView(appLink, click(main, R.id.logo));
        assertView(appLink, click(main, R.id.website));
        assertView("https://m.youtube.com/channel/YOUR_CHANNEL_ID", click(main, R.id.youtube));
        assertView("http://donate.example/", click(main, R.id.donate));
        assertEquals(promotionUrl, assertOpens(Promotion.class, click(main, R.id.promotion)).getStringExtra("promotion"));
        View logo = main.findViewById(R.id.logo);
        // A long press on the logo must leave an animation set on it.
        logo.performLongClick();
        assertNotNull(logo.getAnimation());

        // Telegram: the app, or its store page when no app takes the link.
        Intent telegram = click(main, R.id.tele);
        assertView(base + "media/telegram.html", telegram);
        assertEquals("org.telegram.messenger", telegram.getPackage());
        // With checkActivities on, starting an unresolved intent throws. The Telegram link, tied
        // to its package, finds no activity and falls back to the store link, which is registered
        // just below so it resolves.
        shadowOf(app).checkActivities(true);
        String store = "market://details?id=org.telegram.messenger";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        assertView(store, click(main, R.id.tele));
        assertEquals("Install Telegram to Join Group !", ShadowToast.getTextOfLatestToast());
    }

    @Test // the launch config's "checkpro"
    public void checkProOpensPromotionThatCountsDownIgnoringBack() throws Exception {
        // With "checkpro" on, the main screen starts Promotion on its own, so that intent is read
        // without any tap.
        remoteConfig("checkpro", "true");
        MainActivityNew main = openMain(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.promotion).getVisibility());
        Intent intent = assertOpens(Promotion.class, shadowOf(main).getNextStartedActivity());
        Promotion promo = Robolectric.buildActivity(Promotion.class, intent).setup().get();
        assertEquals(promotionUrl, shadowOf((WebView) promo.findViewById(R.id.webView)).getLastLoadedUrl());
        // After one second the countdown text reads " 10", leading space included, and back is
        // ignored while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(" 10", ((TextView) promo.findViewById(R.id.timmer)).getText().toString());
        promo.onBackPressed();
        assertFalse(promo.isFinishing());

        promo.findViewById(R.id.click).performClick();
        assertView(promotionUrl, shadowOf(promo).getNextStartedActivity());
        promo.findViewById(R.id.promotion).performClick();
        // The promotion button opens appLink with "promotion" appended and no separator.
        assertView(base + "media/app.htmlpromotion", shadowOf(promo).getNextStartedActivity());
        // Ten more seconds run the countdown out and the screen finishes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(promo.isFinishing());

        // A second instance from the same intent checks that the close button finishes at once,
        // without waiting for the countdown.
        Promotion closed = Robolectric.buildActivity(Promotion.class, intent).setup().get();
        closed.findViewById(R.id.close).performClick();
        assertTrue(closed.isFinishing());
    }
}
