/*
 * Backs a grid of MovieItem cells and filters it by text. getView recycles cells through a
 * ViewHolder tag and loads each cover with Glide; the filter builds a new list from originalItems,
 * and publishResults swaps it into items, which getCount, getItem and getView read. originalItems
 * is never replaced, so every query searches the full list.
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

/**
 * Movie grid of BollyActivity, HollyActivity and Search (MovieAdapter is the main screen's list).
 */
public class MovieGridAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * The list now shown; each filter result replaces it.
     */
    private ArrayList<MovieItem> items;
    /**
     * The unfiltered list, which filtering reads but never changes; a caller that later changes
     * the list it passed in changes what searches see.
     */
    private ArrayList<MovieItem> originalItems;
    private MovieFilter filter;

    /**
     * items and originalItems start as the same list object. The int is what every caller passes
     * (1); no code reads it.
     */
    public MovieGridAdapter(Context context, ArrayList<MovieItem> listItems, int type) {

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
        // Ids are positions, so they shift whenever a filter changes the list.
        return position;
    }

    @Override
    @SuppressLint("CheckResult")
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A null view means there is no cell to recycle: inflate one and keep its views in a
        // ViewHolder tag so recycled cells skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_style_movie, parent, false);
            holder = new ViewHolder();
            holder.image = view.findViewById(R.id.grid_image);
            holder.title = view.findViewById(R.id.grid_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // While a cover is loading or after it fails, the cell shows default_error.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_error);
        requestOptions.error(R.drawable.default_error);

        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(requestOptions);
        requestManager.load(items.get(position).getCover()).into(holder.image);

        holder.title.setText(items.get(position).getTitle());

        return view;
    }

    @Override
    public Filter getFilter() {

        // Created on first use and reused after that.
        if (filter == null) {
            filter = new MovieFilter();
        }

        return filter;
    }

    static class ViewHolder {

        ImageView image;
        TextView title;
    }

    class MovieFilter extends Filter {
        /**
         * Case-insensitive match on title, genre or year; an empty query restores the full list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Null and empty queries both take the else branch.
            if (constraint != null && constraint.length() > 0) {

                // Both sides are upper-cased in the default locale; for example, query "act"
                // becomes "ACT" and matches genre "Action, Sci-Fi".
                String query = constraint.toString().toUpperCase();
                ArrayList<MovieItem> filteredItems = new ArrayList<MovieItem>();

                for (int i = 0; i < originalItems.size(); i++) {
                    MovieItem item = originalItems.get(i);
                    // getTitle, getGenre and getYear must be non-null here or filtering throws; an
                    // item is added once even when several fields match.
                    if (item.getTitle().toUpperCase().contains(query) ||
                            item.getGenre().toUpperCase().contains(query) ||
                            item.getYear().toUpperCase().contains(query)) {
                        filteredItems.add(item);
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;

            } else {
                results.count = originalItems.size();
                // Returns originalItems itself, so after the query is cleared, items and
                // originalItems are again the same object.
                results.values = originalItems;
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after running performFiltering on a worker
            // thread; notifyDataSetChanged then redraws from the new list.
            items = (ArrayList<MovieItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
