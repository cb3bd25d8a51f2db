/*
 * Gets one position for the caller, from a cached fix when any allowed provider has one and from a
 * live update otherwise. With neither permission granted, or no LocationManager, it toasts and
 * returns without calling back. GPS is used only with fine permission, followed by network and
 * passive. The newest last-known fix wins. Without one, a single listener is registered on each
 * enabled non-passive provider on the main looper, and only the first update is reported.
 */
package com.allatro.wuye.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.cylenex.architecture.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device position from the platform LocationManager: the newest last-known fix of the
 * providers the granted permissions allow, else the first fix of one update. The callback gets
 * longitude first, then latitude, as strings.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocation(String longitude, String latitude);
    }

    public static void requestLocation(Activity activity, final LocationCallback callback) {
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Fine permission also counts as coarse, so this is true when either one is granted.
        boolean coarse = fine || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (manager == null || !coarse) {
            ToastUtils.show("请开启定位权限");
            return;
        }
        List<String> providers = new ArrayList<>();
        if (fine) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);

        Location best = null;
        for (String provider : providers) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                // Fixes are compared by time, so a newer network fix beats an older GPS one. A
                // provider that throws or has no fix is skipped.
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        if (best != null) {
            callback.onLocation(String.valueOf(best.getLongitude()), String.valueOf(best.getLatitude()));
            return;
        }

        // No fix yet: ask the enabled providers for one update; the first answer is used.
        LocationListener listener = new LocationListener() {
            // The one listener serves every provider it is registered on. This flag keeps a second
            // provider's update from calling back twice.
            boolean done;

            @Override
            public void onLocationChanged(Location location) {
                // Removing the listener drops all of its registrations, so the first update stops
                // every provider.
                manager.removeUpdates(this);
                if (done) return;
                done = true;
                callback.onLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean requested = false;
        for (String provider : providers) {
            // The passive provider only relays fixes that others asked for, so it takes part in
            // the cached read but is not asked for an update.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            try {
                if (manager.isProviderEnabled(provider)) {
                    // A minTime and minDistance of 0 deliver the first update as soon as it comes.
                    // The main looper makes onLocationChanged run on the main thread.
                    manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                    requested = true;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        // In this case no callback ever comes, and none comes either if an enabled provider never
        // delivers a fix.
        if (!requested) ToastUtils.show("请开启定位服务");
    }
}
