/*
 * Routes a view's click to the owning TrackSelectionDialog's onOkClick, passing the clicked view
 * through unchanged.
 */
package com.galbetia.shows;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    private final TrackSelectionDialog owner;

    public ViewClickListener(TrackSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onOkClick(view);
    }
}
