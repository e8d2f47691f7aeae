/*
 * Supplies grid cells for MediaItem entries, each showing a circle-cropped image and the item's
 * name, and filters them by name. getView loads the image with Glide. Only if that load fails does
 * it retry the same address with Picasso and CircleTransformation, into the same ImageView.
 * getFilter lazily creates one TvSeriesFilter, whose result replaces items while originalItems
 * keeps the full list that every search scans.
 */
package com.galbetia.shows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class TvSeriesGridAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private ArrayList<MediaItem> items;
    private ArrayList<MediaItem> originalItems;
    private TvSeriesFilter filter;

    public TvSeriesGridAdapter(Context context, ArrayList<MediaItem> listItems) {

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
        // Returns the first index of an equal item. This is the same as position unless an equal
        // item appears earlier in the list.
        return items.indexOf(getItem(position));
    }

    @Override
    @SuppressLint("CheckResult")
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final TvViewHolder viewHolder;
        // Only a new cell is inflated and tagged with a holder. Recycled cells reuse the holder
        // they already carry.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_style_tv, null);
            // TV mode swaps in the live TV layout, which must also contain grid_image and
            // grid_text.
            if (SplashScreen.isTvMode) {
                view = LayoutInflater.from(context).inflate(R.layout.gridview_style_livetv_tv, null);
            }

            viewHolder = new TvViewHolder();
            viewHolder.image = view.findViewById(R.id.grid_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TvViewHolder) view.getTag();
        }

        // These plain options set no placeholder or error drawable, so after a failed load the
        // Picasso retry supplies the image.
        RequestOptions requestOptions = new RequestOptions();

        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(requestOptions);
        // Read now: the failure callback may come after a filter has replaced items.
        final String image = items.get(position).getImage();
        RequestBuilder<Drawable> requestBuilder = requestManager.load(image).apply(RequestOptions.circleCropTransform());
        // This listener only observes. Returning false from both callbacks lets Glide carry on
        // with its normal success and failure handling on the target.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                // fall back to Picasso when the first image load fails
                RequestCreator requestCreator = Picasso.get().load(image);
                // The retry applies CircleTransformation before placing the result in the holder's
                // ImageView.
                requestCreator.transform(new CircleTransformation());
                requestCreator.into(viewHolder.image);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                return false;
            }
        });
        requestBuilder.into(viewHolder.image);

        TextView nameView = view.findViewById(R.id.grid_text);
        // Unlike the image, the name is set immediately from the current list.
        nameView.setText(items.get(position).getName());

        return view;
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {
            filter = new TvSeriesFilter();
        }

        return filter;
    }

    static class TvViewHolder {

        ImageView image;
    }

    /**
     * performFiltering runs on a worker thread, and publishResults then runs on the main thread.
     */
    class TvSeriesFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Null or empty text restores the full original list.
            if (constraint != null && constraint.length() > 0) {

                // Both sides are upper-cased, so "news" matches the name "World NEWS 24".
                constraint = constraint.toString().toUpperCase();
                ArrayList<MediaItem> filteredItems = new ArrayList<MediaItem>();

                for (int i = 0; i < originalItems.size(); i++) {
                    // Only the name is compared. Each match becomes a new MediaItem copied from
                    // the original's name, link, category, userAgent and image.
                    if (originalItems.get(i).getName().toUpperCase().contains(constraint)) {
                        MediaItem item = new MediaItem(originalItems.get(i).getName(), originalItems.get(i).getLink(), originalItems.get(i).getCategory(),
                                originalItems.get(i).userAgent, originalItems.get(i).getImage());
                        filteredItems.add(item);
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
            // Replacing items and notifying redraws the grid. originalItems is never changed, so
            // the next search starts from the full list.
            items = (ArrayList<MediaItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
