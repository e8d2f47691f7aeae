/*
 * Keeps a fixed string from construction and, for each click, passes it with the clicked view to
 * the owning Promotion's openLink.
 */
package com.galbetia.shows;

import android.view.View;

public final class PromotionTagClickListener implements View.OnClickListener {
    private final Promotion owner;
    private final String text;

    public PromotionTagClickListener(Promotion owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        owner.openLink(text, view);
    }
}
