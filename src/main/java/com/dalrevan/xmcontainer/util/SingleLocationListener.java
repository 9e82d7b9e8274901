/*
 * LocationUpdater variant that also hands the first fix it receives to a callback; the notified
 * flag keeps later fixes from calling it again.
 */
package com.dalrevan.xmcontainer.util;

import android.location.Location;

class SingleLocationListener extends LocationUpdater {
	final LocationCallback callback;
	boolean notified = false;

	SingleLocationListener(LocationHelper helper, LocationCallback callback) {
		super(helper);
		this.callback = callback;
	}

	@Override
	public void onLocationChanged(Location location) {
		super.onLocationChanged(location);
		if(!notified){
			notified = true;
			if(callback != null) callback.onLocation(location);
		}
	}

}
