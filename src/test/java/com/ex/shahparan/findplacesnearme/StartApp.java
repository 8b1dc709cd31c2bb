/*
 * Runs the whole app once for a person to inspect, asserting nothing: start prepares the host in a
 * fixed order, launches, lets queued work run, then saves a picture and prints the texts found by
 * printTexts. Every step after the first needs the Python server's URL, and the finally block ends
 * that process whatever fails.
 */
package com.ex.shahparan.findplacesnearme;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;

/**
 * The start (an example, not part of the test run): `mvn test -Dtest=StartApp`. Does the host's
 * part only: starts the Places stand-in and points the app at it, grants the location permission,
 * gives a GPS fix inside the stand-in's data and the Geocoder's address for it, creates Picasso's
 * provider. Then launches Main2Activity as Android launches the launcher, writes
 * target/start.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = AppTest.HostGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Process places = new ProcessBuilder("python3", "stubs/places_server.py").redirectErrorStream(true).start();
        try {
            // readLine blocks until the server's first line; at end of stream it returns null, and
            // System.setProperty then throws NullPointerException.
            System.setProperty("places.url", new BufferedReader(new InputStreamReader(places.getInputStream())).readLine());
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(23.7806);
            fix.setLongitude(90.4070);
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            AppTest.HostGeocoder.addressLine = "10 Lake Road, Dhaka";
            // Picasso.get() takes its context from this provider, so the provider is built before
            // launch, or image loads would throw.
            Robolectric.setupContentProvider(PicassoProvider.class);

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Main2Activity.class);
            Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, launcher).setup().get();
            // The paused main looper advances one second and runs the tasks due by then:
            // getMapAsync's post runs, a showcase step delayed 500 ms shows, and one delayed 2000
            // ms does not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View screen = activity.getWindow().getDecorView();
            // The size comes from the w360dp-h640dp qualifier after layout; a zero side would make
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            printTexts(screen);
            System.out.println("Screenshot: target/start.png");
        } finally {
            places.destroy();
        }
    }

    /**
     * Walks depth first in child order; an invisible or gone view is skipped with its whole
     * subtree, and dialogs sit in their own windows, so their texts never print.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
