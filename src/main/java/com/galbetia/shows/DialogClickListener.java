package com.galbetia.shows;

import android.content.DialogInterface;

/**
 * Captures four values at creation and passes them, with the dialog and the pressed button, to
 * TrackSelectionDialog on each click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final c.d.b.b.i1.d_2.d_3 action;
    private final c.d.b.b.i1.f_2.a_2 option;
    private final TrackSelectionDialog owner;
    private final c.d.b.b.i1.d_2 session;

    public DialogClickListener(c.d.b.b.i1.d_2.d_3 action, c.d.b.b.i1.f_2.a_2 option, TrackSelectionDialog owner, c.d.b.b.i1.d_2 session) {
        this.action = action;
        this.option = option;
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Argument order must match the receiving method's parameter order exactly.
        TrackSelectionDialog.access$1800(action, option, owner, session, dialog, which);
    }
}
