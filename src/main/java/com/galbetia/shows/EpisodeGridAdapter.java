/*
 * Backs an episode grid in which each cell shows only its 1-based number; the list's strings set
 * the cell count but are never displayed. The cell layout is chosen once per inflated view, from
 * the screen width and TV mode. A recycled view keeps the layout it was first inflated with.
 */
package com.galbetia.shows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EpisodeGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> episodes;

    public EpisodeGridAdapter(Context context, ArrayList<String> episodes) {
        this.context = context;
        this.episodes = episodes;
    }



    @Override
    public int getCount() {
        return episodes.size();
    }



    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return episodes.indexOf(getItem(position));
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the width in density-independent pixels. For example, 1080 px at density 3.0
        // gives 360 dp, which takes the small layout because the test below is strictly greater
        // than 360.
        int dpWidth = (int) (metrics.widthPixels / metrics.density );
        View vi = view;
        EpisodeViewTags.EpisodeTag holder;


        if (vi == null) {
            LayoutInflater inflate = LayoutInflater.from(context);
            if (dpWidth > 360) {
                vi = inflate.inflate(R.layout.gridview_style_epi, null);


            }
            else {
                vi = inflate.inflate(R.layout.gridview_style_epi_small, null);
            }
            // In TV mode this inflation replaces whichever width-based layout was just chosen.
            if (SplashScreen.isTvMode) {
                vi = inflate.inflate(R.layout.gridview_style_epi_tv, null);


            }
            holder = new EpisodeViewTags.EpisodeTag();

            vi.setTag(holder);

        } else {
            // Reused views skip layout selection entirely, so a change in TV mode only affects
            // newly inflated cells.
            holder = (EpisodeViewTags.EpisodeTag) vi.getTag();

        }

        // The label is found again on every call rather than taken from the holder. Position 0
        // shows Episode 1, position 9 shows Episode 10.
        TextView episode = vi.findViewById(R.id.episode);
        episode.setText("Episode " + String.valueOf(position + 1));

        return vi;
    }


}
