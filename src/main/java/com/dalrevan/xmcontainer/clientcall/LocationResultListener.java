/*
 * Replies to a location request with a location map holding latitude and longitude. Each
 * coordinate is narrowed to float and sent as a string, so it keeps only about seven significant
 * digits. respond serializes the map with Gson.
 */
package com.dalrevan.xmcontainer.clientcall;

import android.location.Location;

import com.dalrevan.xmcontainer.util.LocationCallback;

import java.util.HashMap;

class LocationResultListener implements LocationCallback {
    final ClientCallResponder responder;

    LocationResultListener(ClientCallResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onLocation(Location location) {
        HashMap<String, Object> result = new HashMap<>();
        HashMap<String, String> locationResult = new HashMap<>();
        locationResult.put("latitude", (float) location.getLatitude()+"");
        locationResult.put("longitude", (float) location.getLongitude()+"");
        result.put("location", locationResult);
        responder.respond(result);
    }
}
