/*
 * Supplies grid cells for ShowRecord items and filters them by text. getView fills a new or
 * recycled cell with an image loaded by Glide plus the title, year and season. getFilter returns
 * one lazily made SeriesFilter, whose result replaces the shown list. items is what the grid
 * shows, while originalItems is the full list that every search scans, so a filter never narrows
 * an earlier filter's result.
 */
package com.galbetia.shows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SeriesGridAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * The list the grid currently shows. It starts as the caller's list and is replaced by each
     * filter result.
     */
    private ArrayList<ShowRecord> items;
    private ArrayList<ShowRecord> originalItems;
    private SeriesFilter filter;

    public SeriesGridAdapter(Context context, ArrayList<ShowRecord> listItems) {

        this.context = context;
        items = listItems;
        originalItems = listItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Looks the item up again and returns the index of its first equal element. This equals
        // position unless an equal record appears earlier in the list.
        return items.indexOf(getItem(position));
    }

    @Override
    @SuppressLint("CheckResult")
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_style_series, null);
            // In TV mode the TV layout replaces the standard one, so grid_image, grid_text,
            // grid_year and grid_season must exist in both layouts.
            if (SplashScreen.isTvMode) {
                view = LayoutInflater.from(context).inflate(R.layout.gridview_style_series_tv, null);
            }

            holder = new ViewHolder();
            holder.image = view.findViewById(R.id.grid_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The error drawable is both the placeholder shown while loading and the image shown when
        // loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_error);
        requestOptions.error(R.drawable.default_error);

        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(requestOptions);
        requestManager.load(items.get(position).getImage()).into(holder.image);

        TextView movie_name = view.findViewById(R.id.grid_text);
        TextView movie_year = view.findViewById(R.id.grid_year);
        TextView movie_season = view.findViewById(R.id.grid_season);

        movie_name.setText(items.get(position).getTitle());
        movie_year.setText(items.get(position).getYear());
        // The season is shown with a label, so a season of "2" appears as "Season 2".
        movie_season.setText("Season "+items.get(position).getSeason());

        return view;
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {
            filter = new SeriesFilter();
        }

        return filter;
    }

    static class ViewHolder {

        ImageView image;

    }

    /**
     * As with Android's Filter, performFiltering runs on a worker thread and publishResults runs
     * back on the main thread.
     */
    class SeriesFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A null or empty constraint returns the unfiltered list itself, which undoes any
            // earlier filter.
            if (constraint != null && constraint.length() > 0) {

                // Both sides are upper-cased, which makes matching case-insensitive. For example,
                // "dark" becomes "DARK" and matches the title "The Dark Knight".
                constraint = constraint.toString().toUpperCase();
                ArrayList<ShowRecord> filteredItems = new ArrayList<ShowRecord>();

                for (int i = 0; i < originalItems.size(); i++) {
                    // A record matches if the text occurs in its title, genre or year. Each match
                    // is added once, as a new ShowRecord copied from the original's eight fields.
                    if (originalItems.get(i).getTitle().toUpperCase().contains(constraint) ||
                            originalItems.get(i).getGenre().toUpperCase().contains(constraint) ||
                            originalItems.get(i).getYear().toUpperCase().contains(constraint)) {
                        ShowRecord match = new ShowRecord(originalItems.get(i).getTitle(), originalItems.get(i).getGenre(), originalItems.get(i).getYear(),
                                originalItems.get(i).getSeason(), originalItems.get(i).getImdb(), originalItems.get(i).getInfo(), originalItems.get(i).getEpisodes(), originalItems.get(i).getImage());
                        filteredItems.add(match);
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;

            } else {
                results.count = originalItems.size();
                results.values = originalItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the new list and redraws the grid. originalItems is left untouched, ready
            // for the next search.
            items = (ArrayList<ShowRecord>) results.values;
            notifyDataSetChanged();
        }
    }
}
