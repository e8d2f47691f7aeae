/*
 * Lets the user pick an episode to download from the list EpisodeActivity built last. The grid and
 * the click handler both read the static EpisodeActivity.episodeLinks, so this screen depends on
 * EpisodeActivity having filled it first. Tapping a stream-playlist link only shows a toast; any
 * other link goes to DownloadSelect with the url and the series title.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class EpisodeDownload extends AppCompatActivity {

    String title;
    public void onEpisodeSelected(AdapterView adapterView, View view, int pos, long id) {
        // pos indexes the shared static list, which is the same list this grid's adapter was built
        // on.
        String url = EpisodeActivity.episodeLinks.get(pos);
        // Links containing "m3u8" or "/hls/" count as streams and cannot be downloaded.
        if (url.contains("m3u8") || url.contains("/hls/")) {
            Toast.makeText(this,"Download is not Available, Watch Online!",Toast.LENGTH_LONG).show();
        } else {
            Intent in = new Intent(this, DownloadSelect.class);
            in.putExtra("url", url);
            in.putExtra("title", title);
            startActivity(in);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_download);
        // A tap outside the window does not close this screen.
        setFinishOnTouchOutside(false);
        new PreferenceStore(this);



        GridView gridView = findViewById(R.id.gridViewEpDown);
        EpisodeGridAdapter adapter = new EpisodeGridAdapter(getApplicationContext(), EpisodeActivity.episodeLinks);
        gridView.setAdapter(adapter);
        // title is set before any click can arrive, so onEpisodeSelected always sees it.
        title = getIntent().getStringExtra("title");
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id) {
                onEpisodeSelected(adapterView, view, pos, id);

            }

        });




    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the screen whenever a VPN is active on start.
        if (VpnDetector.isVpnActive(this)){
            finish();
        }
    }
}
