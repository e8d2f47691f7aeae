/*
 * Probes for an active VPN in three ways: an up network interface named tun0, a network reporting
 * the VPN transport, and whether VpnService.prepare needs no user consent. isVpnActive runs each
 * probe in turn and stores each result in the same AtomicBoolean.
 */
package com.galbetia.shows;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Build;
import android.widget.Toast;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VpnDetector {


    private static boolean hasTunInterface(Context context) {

        final List<String> interfaceNames = new ArrayList<>();

        // Any exception while listing interfaces is swallowed. The check then sees only the names
        // gathered before the failure.
        try {
            final List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (final NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.isUp())
                    interfaceNames.add(networkInterface.getName());
            }

        } catch (Exception ignored) {
        }

        // Only an exact match on the name tun0 counts.
        return interfaceNames.contains("tun0");
    }

    private static boolean isVpnPermissionGranted(final Context context) {
        // VpnService.prepare returns null when this app already has the user's consent to act as a
        // VPN, and returns an Intent to ask for that consent otherwise.
        return VpnService.prepare(context) == null;
    }

    // The result reflects the last network in the list.
    private static boolean hasVpnTransport(final Context context) {

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;

        Network[] networks = new Network[0];

        // Without a ConnectivityManager the loop runs over an empty array and the result stays
        // false.
        if(cm != null) {
            networks = cm.getAllNetworks();
        }

        for (final Network currentNetwork : networks) {
            final NetworkCapabilities capabilities = cm.getNetworkCapabilities(currentNetwork);
            result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }

        return result;
    }

    public static boolean isVpnActive(final Context context) {

        final AtomicBoolean result = new AtomicBoolean(false);
        result.set(hasTunInterface(context));
        // getAllNetworks and getNetworkCapabilities exist only from API level 21, so older devices
        // skip the transport check.
        if (Build.VERSION.SDK_INT >= 21) {
            result.set(hasVpnTransport(context));
        }
        result.set(isVpnPermissionGranted(context));
        if (false) {
            Toast.makeText(context, "Error 480" + "  VPN connected!", Toast.LENGTH_LONG).show();
        }
        // The checks run, but a VPN is never reported as active.
        return false;
    }
}
