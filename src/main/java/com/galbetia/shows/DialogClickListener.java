/*
 * Bridges a dialog button press to TrackSelectionDialog's static onDialogOkClick. It captures the
 * selector parameters, the mapped track info, the owning dialog and the selector when it is built.
 * It passes these references unchanged, together with the clicked dialog and the button index, so
 * the handler receives whatever objects existed at construction rather than looking them up at
 * click time.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final DefaultTrackSelector.Parameters parameters;
    private final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private final TrackSelectionDialog owner;
    private final DefaultTrackSelector trackSelector;

    public DialogClickListener(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, TrackSelectionDialog owner, DefaultTrackSelector trackSelector) {
        this.parameters = parameters;
        this.mappedTrackInfo = mappedTrackInfo;
        this.owner = owner;
        this.trackSelector = trackSelector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TrackSelectionDialog.onDialogOkClick(parameters, mappedTrackInfo, owner, trackSelector, dialog, which);
    }
}
