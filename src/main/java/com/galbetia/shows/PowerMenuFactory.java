package com.galbetia.shows;

import android.content.Context;

import com.skydoves.powermenu.PowerMenu;

public class PowerMenuFactory {

    /**
     * Builds the four-item report menu. The owner is handed to the builder, and the listener
     * receives item selections.
     */
    public static PowerMenu createReportPowerMenu(Context context, androidx.lifecycle.h_2 owner,
            com.skydoves.powermenu.h_2<com.skydoves.powermenu.i_2> listener) {
        // Items appear in the order added: Report, Request, Ads not showing, Downloads. Reordering
        // them changes which item sits at each position.
        PowerMenu powerMenu = new PowerMenu.a_2(context)
                .a(new com.skydoves.powermenu.i_2("Report", false))
                .a(new com.skydoves.powermenu.i_2("Request", false))
                .a(new com.skydoves.powermenu.i_2("Ads not showing", false))
                .a(new com.skydoves.powermenu.i_2("Downloads", false))
                .a(owner)
                .a(com.skydoves.powermenu.d_2.ELASTIC_TOP_RIGHT)
                .d(context.getResources().getColor(R.color.purple))
                .a(context.getResources().getColor(R.color.dark))
                .b(context.getResources().getColor(R.color.darktwo))
                .a(10.0F)
                .b(10.0F)
                .a(false)
                .a(listener)
                .a();

        return powerMenu;
    }

    /**
     * Builds the nine-item main menu. Only About is created with true, and dismissedListener is
     * registered as well.
     */
    public static PowerMenu createMainPowerMenu(Context context, androidx.lifecycle.h_2 owner,
            com.skydoves.powermenu.h_2<com.skydoves.powermenu.i_2> listener,
            com.skydoves.powermenu.g_2 dismissedListener) {
        PowerMenu powerMenu = new PowerMenu.a_2(context)
                .a(new com.skydoves.powermenu.i_2("\u2139\uFE0F About", true))
                .a(new com.skydoves.powermenu.i_2("\uD83D\uDD17 Lumora\u2122", false))
                .a(new com.skydoves.powermenu.i_2("\uD83D\uDCFA LiveTv", false))
                .a(new com.skydoves.powermenu.i_2("\uD83D\uDCB0 Donate", false))
                .a(new com.skydoves.powermenu.i_2("\uD83D\uDCF2 Update", false))
                .a(new com.skydoves.powermenu.i_2("\u2795 Request", false))
                .a(new com.skydoves.powermenu.i_2("\u2699\uFE0F Setting", false))
                .a(new com.skydoves.powermenu.i_2("\uD83D\uDCD1 Feedback", false))
                .a(new com.skydoves.powermenu.i_2("\uD83D\uDC41 Downloads", false))
                .a(owner)
                .a(com.skydoves.powermenu.d_2.ELASTIC_TOP_RIGHT)
                .a(8.0F)
                .b(100.0F)
                .d(context.getResources().getColor(R.color.gray))
                .c(context.getResources().getColor(R.color.purple))
                .a(context.getResources().getColor(R.color.dark))
                .b(context.getResources().getColor(R.color.darktwo))
                .a(listener)
                .a(dismissedListener)
                .a();

        return powerMenu;
    }
}
