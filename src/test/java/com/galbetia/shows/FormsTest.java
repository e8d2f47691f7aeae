/*
 * Drives each form and info screen through its real buttons while StandInServer records what the
 * app posts. Posting forms are checked through post, which waits until the server holds a new form
 * and the activity is finishing; the failure path points docs.google.com at a closed port and
 * restores it with AppHarness.start. SplashScreen.usePlayerExo is reset around each test so one
 * test's player setting cannot leak into the next.
 */
package com.galbetia.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.skydoves.powermenu.PowerMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Map;

import standin.StandInServer;

/** The forms (Feedback, Request, Report), About (Readme, Terms) and Settings. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Called for each test so that Firebase, WorkManager and the host redirects bind to this
        // test's Application.
        AppHarness.start();
        // The settings test turns this static on; resetting it before and after keeps the other
        // tests on the default player.
        SplashScreen.usePlayerExo = false;
    }

    @After
    public void tearDown() {
        SplashScreen.usePlayerExo = false;
    }

    /** Types text and clicks the form's button; returns the form the stand-in received. */
    private static Map<String, String> post(android.app.Activity form, int button, String text) throws Exception {
        // The count taken before the click is both the wait condition and the index of the form
        // this click adds.
        final int before = AppHarness.server.forms().size();
        ((EditText) form.findViewById(R.id.edtFeedback)).setText(text);
        form.findViewById(button).performClick();
        AppHarness.waitFor(() -> AppHarness.server.forms().size() > before);
        // Also waiting for finish means the form's whole success path has run, not just the
        // request.
        AppHarness.waitFor(form::isFinishing);
        return AppHarness.server.forms().get(before);
    }

    @Test
    public void feedbackPostsTypedTextAndCloses() throws Exception {
        Feedback feedback = Robolectric.buildActivity(Feedback.class, new Intent(app, Feedback.class)).setup().get();
        assertEquals("Loved it", post(feedback, R.id.submit, "Loved it").get("entry.1585527949"));
        assertEquals("Successfully Submitted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackKeepsTextOnErrorAndPostsNothingWhenBlank() throws Exception {
        Feedback feedback = Robolectric.buildActivity(Feedback.class, new Intent(app, Feedback.class)).setup().get();
        EditText field = feedback.findViewById(R.id.edtFeedback);
        int before = AppHarness.server.forms().size();
        // Whitespace only counts as empty: the snackbar appears, no dialog opens and nothing is
        // posted.
        field.setText("   ");
        feedback.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Required Field is Empty!",
                ((TextView) feedback.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        int closed;
        // Binding port 0 takes a free port, and closing the socket at once leaves a port where
        // nothing listens, so the post is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        StandInServer.redirect("http://127.0.0.1:" + closed + "/", "docs.google.com");
        try {
            field.setText("Not sent");
            feedback.findViewById(R.id.submit).performClick();
            AppHarness.waitFor(() -> "Error while Submitting Data".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // In finally so docs.google.com points back at the server for later tests even if the
            // wait times out.
            AppHarness.start();
        }
        // On failure the typed text stays, the form stays open and the server has received
        // nothing.
        assertEquals("Not sent", field.getText().toString());
        assertFalse(feedback.isFinishing());
        assertEquals(before, AppHarness.server.forms().size());
    }

    @Test
    public void requestFromSearchPostsPrefilledTitleAndTelegramFallsBackToStore() throws Exception {
        // Search needs an api extra; here it points at the server's api/ path.
        Search search = Robolectric.buildActivity(Search.class,
                new Intent(app, Search.class).putExtra("api", AppHarness.base + "api/")).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("Missing Film");
        search.findViewById(R.id.requestMovieBtn).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(Request.class.getName(), opened.getComponent().getClassName());

        Request request = Robolectric.buildActivity(Request.class, opened).setup().get();
        // The request form prefills the search text, then a newline and a fixed request line.
        String prefilled = "Missing Film\nPlease! upload this movie";
        assertEquals(prefilled, ((EditText) request.findViewById(R.id.edtFeedback)).getText().toString());

        // Telegram is not installed: the store app's page opens instead.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) above makes startActivity throw for intents that nothing resolves;
        // only this market intent gets a ResolveInfo, so it is the one the join button can open.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        request.findViewById(R.id.join).performClick();
        assertEquals(market.getData(), shadowOf(request).getNextStartedActivity().getData());
        assertEquals("Install Telegram to Join Group !", ShadowToast.getTextOfLatestToast());

        // The prefilled text is posted unchanged under the request form's field id.
        assertEquals(prefilled, post(request, R.id.request, prefilled).get("entry.1419838652"));
        assertEquals("Successfully Requested!", ShadowToast.getTextOfLatestToast());
        // After a successful request, the button text changes to R.string.requested.
        assertEquals(app.getString(R.string.requested),
                ((TextView) request.findViewById(R.id.request)).getText().toString());
    }

    @Test
    public void reportFromMovieMenuPostsMessageTitleYearAndLink() throws Exception {
        // The intent MainActivityNew.onMovieClick builds for "Sample Movie One".
        String stream = AppHarness.base + "media/sample.m3u8";
        // video3 carries the stream URL that the report posts as the link; video2 is a different
        // URL so the assertion can tell the two apart.
        Intent info = new Intent(app, MovieInfoActivity.class).putExtra("title", "Sample Movie One")
                .putExtra("genre", "Action, Sci-Fi").putExtra("year", "2021").putExtra("info", "A film.")
                .putExtra("video1", "1").putExtra("video2", AppHarness.base + "media/clip.mp4")
                .putExtra("video3", stream).putExtra("cover", AppHarness.base + "media/sample_movie_one.jpg");
        MovieInfoActivity movie = Robolectric.buildActivity(MovieInfoActivity.class, info).setup().get();
        ArrayList<View> menuButtons = new ArrayList<>();
        // The menu button is found by its visible text "Menu" among all views of the window.
        movie.getWindow().getDecorView().findViewsWithText(menuButtons, "Menu", View.FIND_VIEWS_WITH_TEXT);
        menuButtons.get(0).performClick();
        // powerMenu is private, so reflection reaches the popup's ListView to click its first row,
        // Report.
        Field field = MovieInfoActivity.class.getDeclaredField("powerMenu");
        field.setAccessible(true);
        ListView menu = ((PowerMenu) field.get(movie)).getMenuListView();
        menu.performItemClick(null, 0, 0);  // "Report"

        Report report = Robolectric.buildActivity(Report.class, shadowOf(movie).getNextStartedActivity()).setup().get();
        // The report title is the movie title and the year joined by a space.
        assertEquals("Sample Movie One 2021", ((TextView) report.findViewById(R.id.title)).getText().toString());
        Map<String, String> form = post(report, R.id.submit, "No sound");
        assertEquals("No sound", form.get("entry.990644446"));
        assertEquals("Sample Movie One 2021", form.get("entry.1062127738"));
        // The three posted entries are the typed message, the title with year, and the video3
        // stream link.
        assertEquals(stream, form.get("entry.1792835315"));
        assertEquals("Successfully Submitted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readmeShowsRemoteTitleOpensLinksAndTerms() throws Exception {
        // Stored by the main screen's config fetch, which comes before its About menu item.
        new PreferenceStore(app).putString("appLink", AppHarness.base + "media/app.html");
        // Only create runs here, so the config fetch has not happened yet and the title link has
        // nothing to open.
        ActivityController<Readme> controller = Robolectric.buildActivity(Readme.class, new Intent(app, Readme.class)).create();
        Readme readme = controller.get();
        readme.findViewById(R.id.url).performClick(); // before the fetch: no join link yet
        assertNull(shadowOf(readme).getNextStartedActivity());
        // Starting and resuming leads to the fetch, after which the title shows the remote app
        // name.
        controller.start().resume().visible();
        final TextView title = readme.findViewById(R.id.url);
        AppHarness.waitFor(() -> title.getText().toString().equals("Sample Shows (stand-in)"));

        // Each row gives the view id name, the expected URL (relative to the server unless it
        // starts with http), and the package the intent must target, where null allows any app.
        String[][] links = {
                {"url", "media/join.html", null}, {"donate", "http://donate.example/app", null},
                {"team", "media/app.html", null}, {"copyR", "media/app.html", null},
                {"web", "media/app.html", null}, {"tel", "media/telegram.html", "org.telegram.messenger"},
                {"what", "media/whatsapp.html", "com.whatsapp"}};
        for (String[] link : links) {
            // getIdentifier turns the id name into its R.id value, so the table can list ids as
            // strings.
            readme.findViewById(app.getResources().getIdentifier(link[0], "id", app.getPackageName())).performClick();
            Intent opened = shadowOf(readme).getNextStartedActivity();
            String expected = link[1].startsWith("http") ? link[1] : AppHarness.base + link[1];
            assertEquals(link[0], expected, opened.getDataString());
            assertEquals(link[0], link[2], opened.getPackage());
        }

        readme.findViewById(R.id.terms).performClick();
        Intent terms = shadowOf(readme).getNextStartedActivity();
        // Terms must show the full R.string.terms text.
        Terms shown = Robolectric.buildActivity(Terms.class, terms).setup().get();
        assertEquals(app.getString(R.string.terms),
                ((TextView) shown.findViewById(R.id.termText)).getText().toString());
    }

    @Test
    public void settingsPlayerNeedsInstalledPlayerAndThemeColoursNextScreen() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        PreferenceStore prefs = new PreferenceStore(app);
        View player = settings.findViewById(R.id.switchButton);
        // With no player package installed, the switch opens Install and the PLAYER preference
        // stays false.
        player.performClick();
        assertEquals(Install.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("PLAYER"));

        PackageInfo exo = new PackageInfo();
        exo.packageName = "com.moviestime.exoplayer";
        // Once the package is installed, the same click turns on both the preference and the
        // static flag without opening any screen.
        shadowOf(app.getPackageManager()).installPackage(exo);
        player.performClick();
        assertTrue(prefs.getBoolean("PLAYER"));
        assertTrue(SplashScreen.usePlayerExo);
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.dark).performClick();
        // The theme takes effect in the next SplashScreen, whose main_lay background must then be
        // R.color.matte.
        assertTrue(prefs.getBoolean("THEME"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.galbetia.shows");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        View main = splash.findViewById(R.id.main_lay);
        assertEquals(app.getColor(R.color.matte), ((ColorDrawable) main.getBackground()).getColor());
    }
}
