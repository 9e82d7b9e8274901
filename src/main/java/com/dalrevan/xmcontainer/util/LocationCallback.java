/*
 * Single-method callback through which callers receive an android.location.Location value.
 */
package com.dalrevan.xmcontainer.util;

import android.location.Location;

public interface LocationCallback {
	public void onLocation(Location location);
}
