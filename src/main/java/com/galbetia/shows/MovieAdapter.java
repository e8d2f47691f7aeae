/*
 * Feeds MovieItem entries to a RecyclerView grid. Each row is inflated from the
 * gridview_style_fea_small layout, its poster is loaded from the item's cover with Glide, and a
 * tap reports the item at that row's position to an OnMovieClickListener. The list lives in a
 * public static field that the constructor overwrites, so the most recently constructed adapter
 * decides what every instance binds and counts. If Glide fails, the same cover is tried again with
 * Picasso into the same image view.
 */
package com.galbetia.shows;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    /**
     * The field is static, so building a new adapter replaces the list for existing adapters too.
     * The constructor stores the caller's list by reference, so later changes to that list show up
     * here.
     */
    public static ArrayList<MovieItem> movies = new ArrayList<>();
    private OnMovieClickListener listener;

    public MovieAdapter(ArrayList<MovieItem> movies, OnMovieClickListener listener) {
        MovieAdapter.movies = movies;
        this.listener = listener;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_style_fea_small, parent, false);
        return new MovieViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        MovieItem movie = movies.get(position);
        holder.bindMovie(movie);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public interface OnMovieClickListener {

        void onMovieClick(MovieItem movie);
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView poster;
        OnMovieClickListener listener;

        public MovieViewHolder(View itemView, OnMovieClickListener listener) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.grid_image);
            this.listener = listener;
            // The holder is its own click target. Its listener is set once when the holder is
            // created and is kept each time the holder is bound to a different item.
            itemView.setOnClickListener(this);
        }

        void bindMovie(final MovieItem movie) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_error);

            RequestManager manager = Glide.with(poster.getContext());
            // The error drawable is set as a default on the manager for this context, not only on
            // this one request.
            manager.applyDefaultRequestOptions(options);

            RequestBuilder<Drawable> builder = manager.load(movie.getCover());

            builder.listener(new RequestListener<Drawable>() {
                // Falls back to Picasso when Glide fails to load the cover
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    RequestCreator requestCreator = Picasso.get().load(movie.getCover());
                    requestCreator.placeholder(R.drawable.default_error);
                    requestCreator.error(R.drawable.default_error);
                    requestCreator.into(poster);
                    // Returning false lets Glide still apply its error drawable to the target. The
                    // Picasso request started just above then loads into the same view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            builder.into(poster);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the item reported is whatever the static list
            // holds at that row now.
            listener.onMovieClick(movies.get(getAdapterPosition()));
        }
    }
}
