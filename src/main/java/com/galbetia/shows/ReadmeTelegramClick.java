/*
 * Forwards each click to Readme.joinTelegram with the clicked view, using the instance held since
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class ReadmeTelegramClick implements View.OnClickListener {
    private final Readme readme;

    public ReadmeTelegramClick(Readme readme) {
        this.readme = readme;
    }

    @Override
    public final void onClick(View view) {
        this.readme.joinTelegram(view);
    }
}
