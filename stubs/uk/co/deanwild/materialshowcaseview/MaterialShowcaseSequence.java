// Stand-in for MaterialShowcaseView's tour (a UI library that is not served): after the delay it
// shows each item's content in a dialog with its dismiss button, one after another, once per id
// for the install.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final String id;
    private ShowcaseConfig config = new ShowcaseConfig();
    private final List<String[]> items = new ArrayList<>();

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /**
     * The target is ignored; the real sequence spotlights it around the content.
     */
    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        items.add(new String[]{content, dismissText});
        return this;
    }

    public void start() {
        SharedPreferences shown = activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
        if (shown.getBoolean(id, false)) return;
        shown.edit().putBoolean(id, true).apply();
        showItem(0);
    }

    private void showItem(final int index) {
        if (index >= items.size()) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setMessage(items.get(index)[0])
                        .setCancelable(false)
                        .setPositiveButton(items.get(index)[1], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showItem(index + 1);
                            }
                        })
                        .show();
            }
        }, config.delay);
    }
}
