/*
 * Reports whether device location is switched on. On KitKat and later it reads the location mode
 * setting, and on older releases it reads the allowed-providers setting. The flag starts as true
 * and is cleared only by a negative reading.
 */
package com.ex.shahparan.findplacesnearme.helperclasses;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class IsLocationEnabled {

    public static boolean isLocationEnabled(Context context) {
        boolean locationEnabled = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    locationEnabled = false;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationEnabled =  false;
            }
        }else {
            // Older devices: location is on if any provider is allowed
            String allowedProviders = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // TextUtils.isEmpty also treats a null setting as no provider allowed.
            if (TextUtils.isEmpty(allowedProviders)) {

                locationEnabled = false;
            }
        }
        return locationEnabled;
    }
}
