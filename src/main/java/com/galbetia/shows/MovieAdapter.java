package com.galbetia.shows;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.g_2<MovieAdapter.MovieViewHolder> {

    /**
     * Static, and each new adapter replaces it with the list passed in, so every adapter and
     * holder reads whichever list was set last.
     */
    public static ArrayList<MovieItem> movies = new ArrayList<>();
    private OnMovieClickListener listener;

    public MovieAdapter(ArrayList<MovieItem> movies, OnMovieClickListener listener) {
        MovieAdapter.movies = movies;
        this.listener = listener;
    }

    /**
     * Inflates the small grid cell without attaching it to parent, and gives each holder the
     * adapter's listener.
     */
    @Override
    public MovieViewHolder b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_style_fea_small, parent, false);
        return new MovieViewHolder(view, listener);
    }

    /**
     * Binds the movie at this position in the shared static list.
     */
    @Override
    public void b(MovieViewHolder holder, int position) {
        MovieItem movie = movies.get(position);
        holder.bindMovie(movie);
    }

    /**
     * The count follows the static list, so it changes whenever another adapter replaces that
     * list.
     */
    @Override
    public int a() {
        return movies.size();
    }

    public interface OnMovieClickListener {

        void onMovieClick(MovieItem movie);
    }

    class MovieViewHolder extends RecyclerView.d0 implements View.OnClickListener {
        ImageView poster;
        OnMovieClickListener listener;

        public MovieViewHolder(View itemView, OnMovieClickListener listener) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.grid_image);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        void bindMovie(final MovieItem movie) {
            c.b.a.r.f_2 options = new c.b.a.r.f_2()
                    .a(R.drawable.default_error);

            c.b.a.k manager = c.b.a.c_2.e(poster.getContext());
            manager.a(options);

            c.b.a.j<Drawable> builder = manager.a(movie.getCover());

            builder.b(new c.b.a.r.e_2<Drawable>() {
                // Falls back to Picasso when Glide fails to load the cover
                @Override
                public boolean a(com.bumptech.glide.load.n.q e, Object model, c.b.a.r.j.h_2<Drawable> target, boolean isFirstResource) {

                    // The fallback also uses default_error and draws into the same poster view.
                    com.squareup.picasso.x requestCreator = com.squareup.picasso.t.b().a(movie.getCover());
                    requestCreator.b(R.drawable.default_error);
                    requestCreator.a(R.drawable.default_error);
                    requestCreator.a(poster);
                    return false;
                }

                @Override
                public boolean a(Drawable resource, Object model, c.b.a.r.j.h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            builder.a(poster);
        }

        @Override
        public void onClick(View v) {
            // Looks the movie up in the static list when the click happens, so it reflects any
            // list set after binding.
            listener.onMovieClick(movies.get(f()));
        }
    }
}
