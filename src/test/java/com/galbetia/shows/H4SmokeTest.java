package com.galbetia.shows;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class H4SmokeTest {

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void player() throws Exception {
        AppHarness.start();
        Context app = RuntimeEnvironment.getApplication();
        for (String url : new String[]{AppHarness.base + "media/sample.m3u8", "http://x/a.mpd", AppHarness.base + "media/clip.mp4"}) {
            Intent in = new Intent(app, ExoPlayer.class).putExtra("video2", url).putExtra("title", "Sample Movie One");
            ActivityController<ExoPlayer> c = Robolectric.buildActivity(ExoPlayer.class, in).setup();
            System.out.println("SRC " + url + " -> " + field(c.get(), "mediaSource").getClass().getSimpleName());
            c.pause().stop().destroy();
        }
        new PreferenceStore(app).putLong2("last_time", 0L);
        Intent in = new Intent(app, ExoPlayer.class).putExtra("video2", AppHarness.base + "media/sample.m3u8").putExtra("title", "Sample Movie One");
        ActivityController<ExoPlayer> c = Robolectric.buildActivity(ExoPlayer.class, in).setup();
        ExoPlayer a = c.get();
        assertEquals("Sample Movie One", ((TextView) a.findViewById(R.id.title)).getText().toString());
        SimpleExoPlayer player = (SimpleExoPlayer) field(a, "player");
        a.findViewById(R.id.lock).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.control).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.unlock).getVisibility());
        a.onBackPressed();
        assertEquals("Player is Locked!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.unlock).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.control).getVisibility());
        PlayerView pv = a.findViewById(R.id.player);
        a.findViewById(R.id.scale).performClick();
        assertEquals(4, pv.getResizeMode());
        a.findViewById(R.id.scale).performClick();
        assertEquals(0, pv.getResizeMode());
        a.findViewById(R.id.visible_sub).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.exo_subtitles).getVisibility());
        a.findViewById(R.id.visible_sub).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.exo_subtitles).getVisibility());
        // play button when idle rebuilds
        System.out.println("state " + player.getPlaybackState());
        a.findViewById(R.id.exo_play).performClick();
        // online subtitles
        a.findViewById(R.id.subtitles).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Dialog od = ShadowDialog.getLatestDialog();
        RecyclerView r = od.findViewById(R.id.sub_recycler);
        System.out.println("subs: " + r.getAdapter().getItemCount());
        r.measure(1000, 1000); r.layout(0, 0, 1000, 1000);
        System.out.println("row0: " + ((TextView) r.getChildAt(0).findViewById(R.id.sub_text)).getText());
        r.getChildAt(0).performClick();
        System.out.println("merged: " + field(a, "subtitleUri"));
        // offline
        Intent data = new Intent().setData(Uri.parse(AppHarness.base + "media/x.srt"));
        a.onActivityResult(101, Activity.RESULT_OK, data);
        // wait for tracks
        DefaultTrackSelector ts = null;
        final SimpleExoPlayer p = player;
        try {
            AppHarness.waitFor(() -> p.getPlaybackState() == 3 || p.getPlaybackState() == 1 && p.getPlayerError() != null);
        } catch (AssertionError e) { System.out.println("no ready"); }
        System.out.println("state " + player.getPlaybackState() + " err " + player.getPlayerError());
        a.findViewById(R.id.track).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) System.out.println("frag " + f);
        player.seekTo(7000);
        c.pause().stop().destroy();
        PreferenceStore prefs = new PreferenceStore(app);
        System.out.println("saved " + prefs.getLong("last_time", 0) + " " + prefs.getString("last_name"));
        ActivityController<ExoPlayer> c2 = Robolectric.buildActivity(ExoPlayer.class, in).setup();
        AlertDialog rd = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("resume dialog showing " + rd.isShowing());
        rd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println("pos after resume " + ((SimpleExoPlayer) field(c2.get(), "player")).getCurrentPosition());
        c2.get().findViewById(R.id.exit).performClick();
        assertTrue(c2.get().isFinishing());
        c2.pause().stop().destroy();
    }

    @Test
    public void downloads() throws Exception {
        AppHarness.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent in = new Intent(app, DownloadSelect.class).putExtra("url", "http://h/a.avi").putExtra("title", "T");
        DownloadSelect ds = Robolectric.buildActivity(DownloadSelect.class, in).setup().get();
        ds.findViewById(R.id.down_one).performClick();
        Intent n = shadowOf(ds).getNextStartedActivity();
        assertEquals("T Movies Time.mkv", n.getStringExtra("DownloadName"));
        ds.findViewById(R.id.down_two).performClick();
        System.out.println("two: " + shadowOf(ds).getNextStartedActivity());
        Download dl = Robolectric.buildActivity(Download.class, n).setup().get();
        Button b = dl.findViewById(R.id.downloadBtn);
        b.performClick();
        assertEquals("Cancel", b.getText().toString());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = Shadow.extract(dm);
        System.out.println("requests " + sdm.getRequestCount());
        b.performClick();
        assertEquals("Download", b.getText().toString());
        System.out.println("requests after cancel " + sdm.getRequestCount());
        b.performClick();
        long id = (Long) field(field(dl, "downloader"), "downloadId");
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest sr = Shadow.extract(sdm.getRequest(id));
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("view: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Download", b.getText().toString());
        Intent xod = new Intent(app, DownloadSelect.class).putExtra("xod", true);
        DownloadSelect ds2 = Robolectric.buildActivity(DownloadSelect.class, xod).setup().get();
        ds2.findViewById(R.id.down_one).performClick();
        System.out.println("xod one: " + shadowOf(ds2).getNextStartedActivity());
        ds2.findViewById(R.id.down_two).performClick();
        System.out.println("xod two: " + shadowOf(ds2).getNextStartedActivity());

        EpisodeActivity.episodeLinks = new ArrayList<>();
        EpisodeActivity.episodeLinks.add("http://h/e1.m3u8");
        EpisodeActivity.episodeLinks.add("http://h/e2.mp4");
        EpisodeDownload ed = Robolectric.buildActivity(EpisodeDownload.class, new Intent(app, EpisodeDownload.class).putExtra("title", "S")).setup().get();
        GridView g = ed.findViewById(R.id.gridViewEpDown);
        System.out.println("grid " + g.getAdapter().getCount());
        g.performItemClick(null, 0, 0);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        g.performItemClick(null, 1, 1);
        System.out.println("ep: " + shadowOf(ed).getNextStartedActivity().getStringExtra("url"));

        Install ins = Robolectric.buildActivity(Install.class).setup().get();
        ins.findViewById(R.id.install_button).performClick();
        System.out.println("install: " + shadowOf(ins).getNextStartedActivity());
    }
}
