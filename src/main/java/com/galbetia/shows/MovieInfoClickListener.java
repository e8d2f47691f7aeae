/*
 * Routes a click to MovieInfoActivity's playVideo, passing the tapped view; the target activity is
 * fixed when the listener is built.
 */
package com.galbetia.shows;

import android.view.View;

public final class MovieInfoClickListener implements View.OnClickListener {
    private final MovieInfoActivity movieInfo;

    public MovieInfoClickListener(MovieInfoActivity movieInfo) {
        this.movieInfo = movieInfo;
    }

    @Override
    public final void onClick(View view) {
        movieInfo.playVideo(view);
    }
}
