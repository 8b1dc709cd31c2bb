// Stand-in for a Google Maps marker (a map renderer, not rebuilt).
package com.google.android.gms.maps.model;

public class Marker {
}
