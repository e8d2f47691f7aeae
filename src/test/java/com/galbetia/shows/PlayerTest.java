/*
 * Exercises the player screen and the download, episode-download and install screens under
 * Robolectric, opening each from the intent its calling screen builds. play opens the player with
 * a title and a video2 link. The helpers reach the SimpleExoPlayer behind the PlayerView, click
 * views and dialog buttons, and run the main looper so posted work lands before the assertions.
 * Two tests install a JDK ResponseCache, either to see request headers or to hold back and fail
 * requests, and each clears it in finally because it applies to the whole process.
 */
package com.galbetia.shows;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.*;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The player screen and the download screens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The Robolectric application, used to build intents and to reach system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled in start from the harness base, after AppHarness.start has run.
     */
    private String hls, wav, clip;

    @Before
    public void start() throws Exception {
        AppHarness.start();
        hls = AppHarness.base + "media/sample.m3u8";
        wav = AppHarness.base + "media/tone.wav";
        clip = AppHarness.base + "media/clip.mp4";
    }

    /** The player as MovieInfoActivity.playVideo opens it. */
    private ActivityController<ExoPlayer> play(String link) {
        Intent in = new Intent(app, ExoPlayer.class).putExtra("title", "Sample Movie One 2020").putExtra("video2", link);
        // setup takes the activity through create, start and resume, so the player is already
        // built when the controller returns.
        return Robolectric.buildActivity(ExoPlayer.class, in).setup();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent in) {
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    private static SimpleExoPlayer player(Activity a) {
        // Cast to SimpleExoPlayer so tests can read track groups, the playback state and the track
        // selector.
        return (SimpleExoPlayer) ((PlayerView) a.findViewById(R.id.player)).getPlayer();
    }

    private static Intent next(Activity a) {
        // Each call pops one intent from Robolectric's queue, so the next call returns the
        // following intent or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so dialog results, fragment transactions and
        // broadcasts are handled before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(int button) {
        // Acts only on the most recent dialog, so it has to be called right after the action that
        // shows the intended one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    /** "Offline" in the subtitle dialog, then sample.srt from the file picker. */
    private static void pickOfflineSubtitle(ExoPlayer a) {
        click(a, R.id.subtitles);
        tap(BUTTON_POSITIVE);
        // The positive button starts a picker for a result; answering it with the file URI of
        // sample.srt plays the part of the user's pick.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/data/sample.srt").getAbsoluteFile())));
    }

    private static void waitForTrack(SimpleExoPlayer p, String mime) throws Exception {
        AppHarness.waitFor(() -> {
            TrackGroupArray groups = p.getCurrentTrackGroups();
            // True once the first format of any current track group has the given MIME type; an
            // empty group array just keeps the wait going.
            for (int i = 0; i < groups.length; i++) if (mime.equals(groups.get(i).getFormat(0).sampleMimeType)) return true;
            return false;
        });
    }

    @Test
    public void playsHlsWithItsAgentRebuildsWhenIdleAndResumes() throws Exception {
        // The JDK shows the response cache the request headers.
        String[] agent = new String[1];
        // get sees the outgoing request headers before any connection is made; returning null lets
        // the real request go ahead, so this cache only records the User-Agent.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                agent[0] = headers.get("User-Agent").get(0);
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) { return null; }
        });
        ActivityController<ExoPlayer> c;
        try {
            c = play(hls);
            AppHarness.waitFor(() -> player(c.get()).getCurrentManifest() instanceof HlsManifest);
        } finally {
            // Cleared as soon as the manifest has loaded, because the default cache applies to
            // every URL connection in the JVM.
            ResponseCache.setDefault(null);
        }
        ExoPlayer a = c.get();
        SimpleExoPlayer p = player(a);
        assertEquals("Sample Movie One 2020", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertTrue(agent[0], agent[0].startsWith("Mozilla/5.0 (Linux; Android 5.0.1; HTC One_M8)"));
        click(a, R.id.exo_pause);
        assertFalse(p.getPlayWhenReady());
        click(a, R.id.exo_play);
        assertTrue(p.getPlayWhenReady());
        // The sample has no segments: the player stops idle, and play builds the source again.
        AppHarness.waitFor(() -> p.getPlaybackState() == Player.STATE_IDLE);
        // Pressing play from idle has to build and prepare the source again, which is why the
        // state goes straight to buffering.
        click(a, R.id.exo_play);
        assertEquals(Player.STATE_BUFFERING, p.getPlaybackState());

        // Left at 7 s: the same title offers to resume there, or to start over.
        p.seekTo(7000);
        // The screen is destroyed at 7000 ms, and the next open of the same title offers to resume
        // from that position.
        c.pause().stop().destroy();
        ActivityController<ExoPlayer> again = play(hls);
        assertFalse(player(again.get()).getPlayWhenReady()); // paused until the user chooses
        tap(BUTTON_POSITIVE);
        // The positive button resumes at the saved 7000 ms.
        assertEquals(7000, player(again.get()).getCurrentPosition());
        again.pause().stop().destroy();
        ExoPlayer third = play(hls).get();
        // Seeking to 3000 ms first shows that the negative button really moves back to 0 rather
        // than leaving the position where it is.
        player(third).seekTo(3000);
        tap(BUTTON_NEGATIVE);
        assertEquals(0, player(third).getCurrentPosition());
    }

    @Test
    public void controlsLockScaleToggleSubtitlesAndExit() throws Exception {
        ExoPlayer a = play(hls).get();
        View control = a.findViewById(R.id.control);
        View unlock = a.findViewById(R.id.unlock);
        // Locking hides the controls and shows only the unlock button.
        click(a, R.id.lock);
        assertEquals(View.GONE, control.getVisibility());
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // While the player is locked, back only shows a toast and the activity stays open.
        a.onBackPressed();
        assertEquals("Player is Locked!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        unlock.performClick();
        assertEquals(View.VISIBLE, control.getVisibility());
        assertEquals(View.GONE, unlock.getVisibility());

        PlayerView view = a.findViewById(R.id.player);
        ImageButton scale = a.findViewById(R.id.scale);
        // Scale alternates between zoom and fit; after switching to zoom the button shows the fit
        // icon, and after switching to fit it shows the plain one.
        scale.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, view.getResizeMode());
        assertEquals(R.drawable.scale_fit_select, shadowOf(scale.getDrawable()).getCreatedFromResId());
        scale.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.getResizeMode());
        assertEquals(R.drawable.scale_select, shadowOf(scale.getDrawable()).getCreatedFromResId());

        View subtitles = a.findViewById(R.id.exo_subtitles);
        // visible_sub toggles the subtitle view between gone and visible.
        click(a, R.id.visible_sub);
        assertEquals(View.GONE, subtitles.getVisibility());
        click(a, R.id.visible_sub);
        assertEquals(View.VISIBLE, subtitles.getVisibility());
        click(a, R.id.exit);
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineSubtitleFileIsMergedAsSubRip() throws Exception {
        // The short tone plays from the harness; after the offline pick the player must hold both
        // a subtitle track and the audio track, so the subtitle is merged with the media rather
        // than replacing it.
        ExoPlayer a = play(wav).get();
        pickOfflineSubtitle(a);
        waitForTrack(player(a), "application/x-subrip");
        waitForTrack(player(a), "audio/raw");
    }

    /** "Online" in the subtitle dialog. */
    private static void chooseOnline(ExoPlayer a) {
        click(a, R.id.subtitles);
        // In the subtitle dialog the negative button is "Online".
        tap(BUTTON_NEGATIVE);
    }

    /** The online subtitle list, once the search has answered. */
    private static RecyclerView subtitleList(ExoPlayer a) throws Exception {
        // The wait continues while the progress dialog is showing and then takes the latest
        // dialog, which is the result list; the RecyclerView is measured and laid out by hand so
        // its rows exist as children.
        Dialog list = AppHarness.waitFor(() -> a.progressDialog.isShowing() ? null : ShadowDialog.getLatestDialog());
        RecyclerView rows = list.findViewById(R.id.sub_recycler);
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    @Test
    public void onlineSubtitleSearchLoadsBehindTheSpinnerAndOnlyADownloadedOneIsMerged() throws Exception {
        // The JDK asks the response cache first: here it holds the search back and answers a
        // download with "404 Not Found".
        CountDownLatch search = new CountDownLatch(1);
        // A one-element array, so the anonymous cache reads a flag that the test flips later.
        boolean[] downloadFails = {true};
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) throws IOException {
                try {
                    // Holds search requests on the latch for up to three seconds, so the test can
                    // observe the spinner while the search is still pending.
                    if (uri.getPath().startsWith("/search/")) search.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // Every other request returns null and goes to the real server; only downloads are
                // failed, and only while the flag is set.
                if (!downloadFails[0] || !uri.getPath().startsWith("/download/")) return null;
                return new CacheResponse() {
                    @Override
                    public Map<String, List<String>> getHeaders() {
                        // The JDK keeps the status line under the null key of the header map, so
                        // the connection reports 404 with an empty body.
                        return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 404 Not Found"));
                    }

                    @Override
                    public InputStream getBody() { return new ByteArrayInputStream(new byte[0]); }
                };
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) { return null; }
        });
        try {
            ExoPlayer a = play(wav).get();
            SimpleExoPlayer p = player(a);
            // Letting the tone play to its end lets the test check afterwards that a failed
            // download does not prepare the player again.
            AppHarness.waitFor(() -> p.getPlaybackState() == Player.STATE_ENDED); // a 0.1 s tone
            chooseOnline(a);
            // The spinner is showing while the search is still held, so the search does not block
            // the main thread.
            assertTrue(a.progressDialog.isShowing()); // the screen is not held while searching
            // Releases the held search so the result list can appear.
            search.countDown();
            RecyclerView rows = subtitleList(a);
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals("sample.english.srt", ((TextView) rows.getChildAt(0).findViewById(R.id.sub_text)).getText().toString());
            rows.getChildAt(0).performClick();
            // String.valueOf turns a missing toast into "null", so the wait keeps polling instead
            // of throwing.
            AppHarness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error HTTP 404"));
            assertEquals(Player.STATE_ENDED, p.getPlaybackState()); // not prepared again

            // From here on the download goes through to the real server.
            downloadFails[0] = false;
            chooseOnline(a);
            subtitleList(a).getChildAt(0).performClick();
            waitForTrack(p, "application/x-subrip");
            // The downloaded file is saved in the cache directory under the result's file name.
            String srt = new String(Files.readAllBytes(new File(a.getCacheDir(), "sample.english.srt").toPath()), "UTF-8");
            assertTrue(srt, srt.contains("Stand-in subtitle, line one."));
        } finally {
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void trackDialogShowsATabPerRendererAndOkAppliesTheChoice() throws Exception {
        ExoPlayer a = play(wav).get();
        pickOfflineSubtitle(a);
        waitForTrack(player(a), "application/x-subrip");
        DefaultTrackSelector selector = (DefaultTrackSelector) player(a).getTrackSelector();
        // Finds the index of the renderer that handles text, because the renderer order is chosen
        // by the player.
        int text = 0;
        while (selector.getCurrentMappedTrackInfo().getRendererType(text) != C.TRACK_TYPE_TEXT) text++;
        // Cancel runs first, so the text renderer must still be enabled after it, and only the
        // later OK disables it.
        for (int button : new int[]{R.id.track_selection_dialog_cancel_button, R.id.track_selection_dialog_ok_button}) {
            click(a, R.id.track);
            idle();
            // After idle runs the fragment transaction, the track dialog is the first fragment the
            // activity holds.
            TrackSelectionDialog dialog = (TrackSelectionDialog) a.getSupportFragmentManager().getFragments().get(0);
            TabLayout tabs = dialog.getView().findViewById(R.id.track_selection_dialog_tab_layout);
            assertEquals(2, tabs.getTabCount());
            // Only audio and text tabs appear, since the media has only those two track types.
            assertEquals("Audio Text", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
            // "None" in the text tab turns subtitles off.
            View textTab = dialog.getChildFragmentManager().getFragments().get(1).getView();
            ((TrackSelectionView) textTab.findViewById(R.id.exo_track_selection_view)).getChildAt(0).performClick();
            dialog.getView().findViewById(button).performClick();
            idle();
            // The flag becomes true only after OK, because cancel discards the "None" choice.
            assertEquals(button == R.id.track_selection_dialog_ok_button, selector.getParameters().getRendererDisabled(text));
        }
    }

    @Test
    public void downloadSelectDownloadsCancelsAndOpensTheFile() throws Exception {
        // As MovieInfoActivity.downloadVideo opens it.
        Intent in = new Intent(app, DownloadSelect.class).putExtra("url", clip).putExtra("title", "Sample Movie One");
        DownloadSelect select = open(DownloadSelect.class, in);
        click(select, R.id.down_one);
        // down_one opens the in-app Download screen; its intent is kept so that screen can be
        // built later.
        Intent call = next(select);
        click(select, R.id.down_two);
        // down_two hands the URL to a separate downloader app, addressed by its package name.
        Intent external = next(select);
        assertEquals("com.moviestime.downloader", external.getComponent().getPackageName());
        assertEquals(clip, external.getStringExtra("url"));
        // putExtra changes in in place; an .avi link gets a saved name ending in .mkv, while the
        // mp4 clip later keeps .mp4.
        DownloadSelect avi = open(DownloadSelect.class, in.putExtra("url", "http://h/a.avi"));
        click(avi, R.id.down_one);
        assertEquals("Sample Movie One Movies Time.mkv", next(avi).getStringExtra("DownloadName"));

        Download download = open(Download.class, call);
        Button button = download.findViewById(R.id.downloadBtn);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = Shadow.extract(manager);
        // The button toggles: the first click enqueues one request and shows Cancel, the second
        // removes it and shows Download, and the third enqueues again.
        button.performClick();
        assertEquals("Cancel 1", button.getText() + " " + shadowManager.getRequestCount());
        button.performClick();
        assertEquals("Download 0", button.getText() + " " + shadowManager.getRequestCount());
        button.performClick();
        // Reads the id of the one request left in the queue, which is the one the third click
        // made.
        Cursor row = manager.query(new DownloadManager.Query());
        row.moveToFirst();
        long id = row.getLong(row.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowManager.getRequest(id));
        assertEquals("Sample Movie One Movies Time.mp4", request.getTitle().toString());
        // The request is marked successful before the completion broadcast, so the receiver finds
        // a finished download to open.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent viewer = next(download); // with a content URI: a file:// one may not leave the app
        assertEquals(Intent.ACTION_VIEW + " content", viewer.getAction() + " " + viewer.getData().getScheme());
        // The button returns to Download once the file has been handed on.
        assertEquals("Download", button.getText().toString());

        // The menu's Downloads entry: the system list; the missing downloader's store page.
        DownloadSelect menu = open(DownloadSelect.class, new Intent(app, DownloadSelect.class).putExtra("xod", true));
        click(menu, R.id.down_one);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, next(menu).getAction());
        click(menu, R.id.down_two);
        assertEquals("market://details?id=com.moviestime.downloader", next(menu).getDataString());
    }

    @Test
    public void episodeDownloadRefusesHlsAndOpensDownloadSelect() throws Exception {
        // As SeriesActivity opens a series; its download button opens EpisodeDownload.
        Intent series = new Intent(app, EpisodeActivity.class).putExtra("title", "Series Sample Lake")
                .putExtra("season", "1").putExtra("episodes", hls + "$" + clip);
        EpisodeActivity episodes = open(EpisodeActivity.class, series);
        click(episodes, R.id.download_btn);
        EpisodeDownload a = open(EpisodeDownload.class, next(episodes));
        GridView grid = a.findViewById(R.id.gridViewEpDown);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 is the HLS link, which is refused with a toast and starts nothing.
        grid.performItemClick(null, 0, 0);
        assertEquals("Download is not Available, Watch Online!", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        // The MP4 at position 1 opens DownloadSelect with its URL and the series title.
        grid.performItemClick(null, 1, 1);
        Intent select = next(a);
        assertEquals(clip, select.getStringExtra("url"));
        assertEquals("Series Sample Lake", select.getStringExtra("title"));
    }

    @Test
    public void installOpensTheStorePageThenTheWebPage() throws Exception {
        Install a = open(Install.class, new Intent(app, Install.class));
        click(a, R.id.install_button);
        assertEquals("market://details?id=com.moviestime.exoplayer", next(a).getDataString());
        // With a browser but no store app: the web page.
        String web = "https://play.google.com/store/apps/details?id=com.moviestime.exoplayer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // checkActivities makes Robolectric start only intents that something resolves, so the
        // market link now fails and the screen falls back to the web page it was given a resolver
        // for.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(a, R.id.install_button);
        assertEquals(web, next(a).getDataString());
    }
}
