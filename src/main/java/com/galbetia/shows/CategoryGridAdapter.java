/*
 * Fills a GridView with one image tile per LabeledValue, loading the picture from the entry's
 * value through Glide. A tile is inflated once and then recycled. Its ImageView is cached in a
 * ThumbHolder stored as the view's tag, so on reuse getView only rebinds the image.
 */
package com.galbetia.shows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LabeledValue> categories;

    public CategoryGridAdapter(Context context, ArrayList<LabeledValue> categories) {
        this.context = context;
        this.categories = categories;
    }



    @Override
    public int getCount() {
        return categories.size();
    }



    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first entry equal to the item at this position, so equal entries
        // share the lower index as their id. For distinct entries the id equals the position.
        return categories.indexOf(getItem(position));
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        context.getResources().getDisplayMetrics();
        View view = convertView;
        ThumbHolder holder;


        if (view == null) {
            LayoutInflater inflate = LayoutInflater.from(context);

            // Inflated with a null parent, so the grid's parent does not supply layout parameters
            // for the root of the tile layout.
            view = inflate.inflate(R.layout.gridview_style_tv_cat, null);
            holder = new ThumbHolder();
            holder.thumbnail = view.findViewById(R.id.grid_image);
            view.setTag(holder);

        } else {
            // A recycled view already carries the holder set when it was first inflated, so
            // findViewById is not repeated.
            holder = (ThumbHolder) view.getTag();

        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_error);
        options.error(R.drawable.default_error);
        RequestManager glide = Glide.with(context);
        // The placeholder and error drawables are the same, so a tile shows the default image
        // while loading and also if the load fails.
        glide.applyDefaultRequestOptions(options);
        glide.load(categories.get(position).getValue()).into(holder.thumbnail);
        return view;
    }

    static class ThumbHolder {
        ImageView thumbnail;
    }
}
