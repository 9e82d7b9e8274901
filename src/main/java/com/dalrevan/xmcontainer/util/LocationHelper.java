/*
 * Lazily created singleton that caches a location and answers requests from that cache or from a
 * single network-provider update. init must run before the first getInstance, because the
 * locationManager initializer reads appContext.
 */
package com.dalrevan.xmcontainer.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationHelper {
	private static LocationHelper instance;
	private static Context appContext;
	private Location lastLocation = null;
	private final LocationListener locationListener = new LocationUpdater(this);
	private LocationManager locationManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);

	private LocationHelper() {
		// Seeds the cache from the GPS provider's last fix and asks for one network fix through a
		// LocationUpdater.
		lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,locationListener , Looper.getMainLooper());
	}

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	public static void init(Context context){
		appContext = context.getApplicationContext();
	}

	void setLastLocation(Location location) {
		this.lastLocation= location;
	}

	/**
	 * With a cached location the callback runs at once on the calling thread; otherwise a
	 * SingleLocationListener delivers the next network fix on the main looper. A null callback is
	 * allowed.
	 */
	public void requestLocation(LocationCallback callback) {
		if (lastLocation!=null) {
			if (callback!=null) {
				callback.onLocation(lastLocation);
			}
		}else{
			SingleLocationListener singleLocationListener = new SingleLocationListener(this,callback);
			locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,singleLocationListener, Looper.getMainLooper());
		}
	}

}
