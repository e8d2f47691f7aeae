/*
 * Sends every click on its attached view, with that view, to the owning Promotion's
 * closePromotion.
 */
package com.galbetia.shows;

import android.view.View;

public final class PromotionClickListener implements View.OnClickListener {
    private final Promotion owner;

    public PromotionClickListener(Promotion owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.closePromotion(view);
    }
}
