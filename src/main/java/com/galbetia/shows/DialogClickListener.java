package com.galbetia.shows;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Captures four values at creation and passes them, with the dialog and the pressed button, to
 * TrackSelectionDialog on each click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final DefaultTrackSelector.Parameters action;
    private final MappingTrackSelector.MappedTrackInfo option;
    private final TrackSelectionDialog owner;
    private final DefaultTrackSelector session;

    public DialogClickListener(DefaultTrackSelector.Parameters action, MappingTrackSelector.MappedTrackInfo option, TrackSelectionDialog owner, DefaultTrackSelector session) {
        this.action = action;
        this.option = option;
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Argument order must match the receiving method's parameter order exactly.
        TrackSelectionDialog.onDialogOkClick(action, option, owner, session, dialog, which);
    }
}
