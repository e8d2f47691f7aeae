/*
 * Forwards each click to Readme.openJoinLink with the clicked view, using the instance held since
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class ReadmeJoinLinkClick implements View.OnClickListener {
    private final Readme readme;

    public ReadmeJoinLinkClick(Readme readme) {
        this.readme = readme;
    }

    @Override
    public final void onClick(View view) {
        this.readme.openJoinLink(view);
    }
}
