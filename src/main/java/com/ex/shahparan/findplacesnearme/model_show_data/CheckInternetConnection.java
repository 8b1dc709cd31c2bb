/*
 * Answers whether mobile or wifi networking is connected or connecting. The static check reads its
 * Context from a static field that only the constructor sets, so an instance must be created
 * before isInternetOn is called.
 */
package com.ex.shahparan.findplacesnearme.model_show_data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnection {

    /**
     * This field is shared by all instances, and each new instance replaces it.
     */
    private static Context context;

    public CheckInternetConnection(Context ctx){
        context = ctx;
    }

    public static boolean isInternetOn() {
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any one of the four states makes the result true. Both flags are set together, so the
        // result does not record which network matched.
        if (state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED ) {
            HaveConnectedWifi = true;
            HaveConnectedMobile = true;
        }
        else if (state(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                state(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED  ) {
            HaveConnectedWifi = false;
        }

         // Only the first branch sets a flag to true. Disconnected or unknown states on both types
         // therefore return false.
         return HaveConnectedWifi||HaveConnectedMobile;

    }

    /**
     * A device without the network type, such as a wifi-only tablet, has no info for it.
     */
    private static NetworkInfo.State state(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }
}
