package com.dalrevan.xmcontainer.util;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps each location it hears as the helper's last location.
 */
class LocationUpdater implements LocationListener {
    final LocationHelper helper;

    LocationUpdater(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.setLastLocation(location);
    }
}
