/*
 * Checks community choice by device position. With a known GPS fix, LocationActivity must order
 * nearby communities by distance, and picking one must update the home header. A second test calls
 * LocationHelper.requestLocation directly through Robolectric's ShadowLocationManager. It covers
 * no permission, coarse-only permission and delivery of a single fix. Permissions and positions
 * are set on the application's shadows before the code under test reads them.
 */
package com.allatro.wuye.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.wuye.R;
import com.allatro.wuye.ui.location.LocationActivity;
import com.allatro.wuye.ui.main.MainActivity;
import com.allatro.wuye.utils.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby communities from the device position, and the choice shown on the home page. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends HomeTestBase {

    /**
     * The shadow of the application's LocationManager, used to plant last-known fixes, enable
     * providers and push updates.
     */
    private static ShadowLocationManager locations() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location at(String provider, double lat, double lon) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Gives the fix the current time instead of the default zero.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void nearestCommunityComesFirstAndTappingItNamesItOnHome() {
        // Fine permission is granted before the activity starts, so its location request can read
        // the GPS fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 30.30, 120.21));
        MainActivity main = mainLoaded();
        TextView address = (TextView) find(header(main), R.id.tv_address_name);
        assertEquals("青禾苑", address.getText().toString());

        find(header(main), R.id.lly_address).performClick();
        LocationActivity screen = next(main, LocationActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rcy_data);
        settle(() -> rows(rv) == 3);
        // Rows follow distance from the planted position, so 枫林湾 comes first even though the
        // header showed 青禾苑 before any choice.
        assertEquals("枫林湾\n青禾苑\n星河里\n", listTexts(rv));

        row(rv, 0).performClick();
        // Tapping the nearest row writes its name back to the main screen's header.
        waitFor(() -> address.getText().toString().equals("枫林湾"));
    }

    @Test
    public void helperWaitsForOneFixWhenNoneIsKnownAndUsesOnlyWhatThePermissionsAllow() {
        Activity activity = host();
        List<String> got = new ArrayList<>();
        // The callback receives longitude first, so each entry reads lon,lat.
        LocationHelper.LocationCallback cb = (lon, lat) -> got.add(lon + "," + lat);

        // no permission: nothing asked, the user is told
        LocationHelper.requestLocation(activity, cb);
        // Without any location permission the helper shows this toast, and the callback is not
        // called.
        assertEquals("请开启定位权限", toast());

        // coarse only: the GPS fix is not read; the network one comes with one update
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix is planted, but with only the coarse grant it must not be used, so got stays
        // empty after the request.
        locations().setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 1, 2));
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationHelper.requestLocation(activity, cb);
        assertTrue(got.isEmpty());
        locations().simulateLocation(at(LocationManager.NETWORK_PROVIDER, 30.27, 120.15));
        // Two network fixes are pushed, yet only the first may reach the callback, which shows the
        // helper takes a single update.
        locations().simulateLocation(at(LocationManager.NETWORK_PROVIDER, 31.0, 121.0));
        // Runs pending main-looper tasks so that any posted callback is delivered before the
        // count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        // The first network fix in lon,lat order: 30.27, 120.15 becomes "120.15,30.27".
        assertEquals("120.15,30.27", got.get(0));
    }
}
