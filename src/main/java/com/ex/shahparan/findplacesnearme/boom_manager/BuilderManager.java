/*
 * Cycles through four platform menu icons with one static index, which is shared by every caller
 * and never reset.
 */
package com.ex.shahparan.findplacesnearme.boom_manager;

/**
 * Hands the boom menu's buttons their images, the next of a few in turn.
 */
public class BuilderManager {

    private static int[] imageResources = {
            android.R.drawable.ic_menu_compass,
            android.R.drawable.ic_menu_mapmode,
            android.R.drawable.ic_menu_myplaces,
            android.R.drawable.ic_menu_search,
    };

    private static int imageResourceIndex = 0;

    public static int getImageResource() {
        // Wraps before reading, so the fifth call returns the compass icon again.
        if (imageResourceIndex >= imageResources.length) imageResourceIndex = 0;
        return imageResources[imageResourceIndex++];
    }
}
