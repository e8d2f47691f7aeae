/*
 * Builds the app's two PowerMenu popups with fixed labels, colors, corner radius and shadow. Each
 * method wires in the caller's item-click listener and binds the menu to the given lifecycle
 * owner. Neither method shows the menu: the caller receives the built PowerMenu and must display
 * it. The report menu has four plain items. The main menu has nine items, marks the first one as
 * selected, and also takes a dismiss listener.
 */
package com.galbetia.shows;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

public class PowerMenuFactory {

    /**
     * Positions passed to the listener follow the addItem order: 0 Report, 1 Request, 2 Ads not
     * showing, 3 Downloads. Reordering these lines changes what each index means to the caller.
     */
    public static PowerMenu createReportPowerMenu(Context context, LifecycleOwner owner,
            OnMenuItemClickListener<PowerMenuItem> listener) {
        PowerMenu powerMenu = new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("Report", false))
                .addItem(new PowerMenuItem("Request", false))
                .addItem(new PowerMenuItem("Ads not showing", false))
                .addItem(new PowerMenuItem("Downloads", false))
                .setLifecycleOwner(owner)
                .setAnimation(MenuAnimation.ELASTIC_TOP_RIGHT)
                .setTextColor(context.getResources().getColor(R.color.purple))
                .setMenuColor(context.getResources().getColor(R.color.dark))
                .setSelectedMenuColor(context.getResources().getColor(R.color.darktwo))
                .setMenuRadius(10.0F)
                .setMenuShadow(10.0F)
                .setShowBackground(false)
                .setOnMenuItemClickListener(listener)
                .build();

        return powerMenu;
    }

    /**
     * The first item is created with the selected flag set to true, so it starts out with the
     * selected text and menu colors set below. The other eight items start unselected, and their
     * positions also follow addItem order.
     */
    public static PowerMenu createMainPowerMenu(Context context, LifecycleOwner owner,
            OnMenuItemClickListener<PowerMenuItem> listener,
            OnDismissedListener dismissedListener) {
        PowerMenu powerMenu = new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("\u2139\uFE0F About", true))
                .addItem(new PowerMenuItem("\uD83D\uDD17 Lumora\u2122", false))
                .addItem(new PowerMenuItem("\uD83D\uDCFA LiveTv", false))
                .addItem(new PowerMenuItem("\uD83D\uDCB0 Donate", false))
                .addItem(new PowerMenuItem("\uD83D\uDCF2 Update", false))
                .addItem(new PowerMenuItem("\u2795 Request", false))
                .addItem(new PowerMenuItem("\u2699\uFE0F Setting", false))
                .addItem(new PowerMenuItem("\uD83D\uDCD1 Feedback", false))
                .addItem(new PowerMenuItem("\uD83D\uDC41 Downloads", false))
                .setLifecycleOwner(owner)
                .setAnimation(MenuAnimation.ELASTIC_TOP_RIGHT)
                .setMenuRadius(8.0F)
                .setMenuShadow(100.0F)
                .setTextColor(context.getResources().getColor(R.color.gray))
                .setSelectedTextColor(context.getResources().getColor(R.color.purple))
                .setMenuColor(context.getResources().getColor(R.color.dark))
                .setSelectedMenuColor(context.getResources().getColor(R.color.darktwo))
                .setOnMenuItemClickListener(listener)
                .setOnDismissListener(dismissedListener)
                .build();

        return powerMenu;
    }
}
