// Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt): a plain box showing "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFCFD8DC);
    }

    /**
     * Loads nothing; the real banner fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
