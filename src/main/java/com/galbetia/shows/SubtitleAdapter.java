/*
 * Shows subtitle search results as a RecyclerView list, one row per item, with the subtitle file
 * name as the row text. A tap on a row reports that item to the SubtitleClickListener given at
 * construction.
 */
package com.galbetia.shows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.util.ArrayList;
import java.util.List;

public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {
    private SubtitleClickListener listener;
    /**
     * The constructor replaces this initial list with the caller's list object. Later changes to
     * that list must be followed by the adapter's notify calls.
     */
    public List<OpenSubtitleItem> subtitles = new ArrayList<>();

    public interface SubtitleClickListener {
        void onSubtitleClick(OpenSubtitleItem subtitle);
    }

    public SubtitleAdapter(List<OpenSubtitleItem> subs, SubtitleClickListener listener){
        subtitles = subs;
        this.listener = listener;
    }

    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup vg, int viewType){
        LayoutInflater inf = LayoutInflater.from(vg.getContext());
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = inf.inflate( R.layout.item_sub, vg, false);
        return new SubtitleViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(SubtitleViewHolder vh, int position){
        OpenSubtitleItem sub = subtitles.get(position);
        vh.bind(sub);
    }

    @Override
    public int getItemCount(){
        return subtitles.size();
    }

    /**
     * Inner, not static, so onClick reads the adapter's current subtitles field. Each holder
     * registers itself as the click listener of its whole row.
     */
    class SubtitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView subtitleText;
        SubtitleClickListener listener;

        public SubtitleViewHolder(View item, SubtitleClickListener listener){
            super(item);
            subtitleText = (TextView) item.findViewById(R.id.sub_text);
            this.listener = listener;
            item.setOnClickListener(this);
        }

        void bind(OpenSubtitleItem sub){
            subtitleText.setText(sub.getSubFileName());
        }

        @Override
        public void onClick(View v){
            // getAdapterPosition gives the row's current position, even if items moved after the
            // row was bound.
            listener.onSubtitleClick(subtitles.get(getAdapterPosition()));
        }
    }
}
