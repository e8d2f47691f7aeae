/*
 * Forwards each click to Request.joinTelegram with the clicked view, using the instance held since
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class RequestTelegramClick implements View.OnClickListener {
    private final Request request;

    public RequestTelegramClick(Request request) {
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        this.request.joinTelegram(view);
    }
}
