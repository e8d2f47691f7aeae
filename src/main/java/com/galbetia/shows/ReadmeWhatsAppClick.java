/*
 * Forwards each click to Readme.openWhatsApp with the clicked view, using the instance held since
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class ReadmeWhatsAppClick implements View.OnClickListener {
    private final Readme readme;

    public ReadmeWhatsAppClick(Readme readme) {
        this.readme = readme;
    }

    @Override
    public final void onClick(View view) {
        this.readme.openWhatsApp(view);
    }
}
