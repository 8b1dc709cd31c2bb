// Stand-in for the Google Maps map (a map renderer, not rebuilt): keeps its markers as lines of text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final TextView markers;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(TextView markers) {
        this.markers = markers;
    }

    /**
     * Needs no permission here; Google's throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.setText("");
    }

    public Marker addMarker(MarkerOptions options) {
        markers.append(options.getTitle() + " - " + options.getSnippet() + "\n");
        return new Marker();
    }

    public void animateCamera(CameraUpdate update) {
    }
}
