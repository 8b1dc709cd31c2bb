/*
 * Reacts to any received broadcast by sending an intent with action "some_unique_name" whose
 * "message" extra holds the stored "address" value. When the broadcast is a location-provider
 * change and IsLocationEnabled reports location off, it first removes the stored "lat", "lon" and
 * "address" entries.
 */
package com.ex.shahparan.findplacesnearme.helperclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;

public class GPSChange extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A new SharedPref is built from the incoming context on each receive.
        sharedPref = new SharedPref(context);
        // String.matches reads the action as a regular expression that must match the whole action
        // string.
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {

            if(IsLocationEnabled.isLocationEnabled(context)){

                Intent i = new Intent("some_unique_name");
                i.putExtra("message", sharedPref.getValue("address"));
                context.sendBroadcast(i);
            } else {

                // Location turned off: forget the stored position before notifying listeners
                sharedPref.removeItem("lat");
                sharedPref.removeItem("lon");
                sharedPref.removeItem("address");

                Intent i = new Intent("some_unique_name");
                i.putExtra("message", sharedPref.getValue("address"));
                context.sendBroadcast(i);
            }
        } else{

            Intent i = new Intent("some_unique_name");
            i.putExtra("message", sharedPref.getValue("address"));
            context.sendBroadcast(i);
        }


    }
}
