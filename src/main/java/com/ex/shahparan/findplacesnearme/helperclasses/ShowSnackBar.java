/*
 * Shows text in a long Snackbar anchored to the given view's hierarchy.
 */
package com.ex.shahparan.findplacesnearme.helperclasses;

import android.support.design.widget.Snackbar;
import android.view.View;

public class ShowSnackBar {

    public static void showSnackBar(String text, View view) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }
}
