/*
 * Checks the first screen after a normal launch: the list fragment, a six-entry spinner, the
 * search icon and a location permission request.
 */
package com.ex.shahparan.findplacesnearme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ex.shahparan.findplacesnearme.fragment.MainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsListSpinnerAndSearchIcon() {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        // The lookup uses the framework FragmentManager, so a support-library fragment under this
        // tag would not be found here.
        assertTrue(activity.getFragmentManager().findFragmentByTag("main_list") instanceof MainList);
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(6, spinner.getCount());
        assertNotNull((ImageView) activity.findViewById(R.id.searchType));
        // This is null unless the activity asked for permissions during setup; index 0 is the
        // first permission of the last request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
