// Stand-in for the Google Maps UI settings (a map renderer, not rebuilt).
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
