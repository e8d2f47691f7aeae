/*
 * Sends every click on its attached view, with that view, to the owning Promotion's
 * openAppPromotion.
 */
package com.galbetia.shows;

import android.view.View;

public final class PromotionAppClickListener implements View.OnClickListener {
    private final Promotion owner;

    public PromotionAppClickListener(Promotion owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openAppPromotion(view);
    }
}
