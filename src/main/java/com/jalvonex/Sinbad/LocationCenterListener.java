package com.jalvonex.Sinbad;

import android.view.View;

import com.google.android.maps.GeoPoint;
import com.jalvonex.Sinbad.core.FeatureFlags;

/**
 * Recenters the map on the stored GeoPoint when clicked.
 */
class LocationCenterListener implements View.OnClickListener {
    LocationCenterListener(MyLocation loc) {
        this.location = loc;
    }

    @Override
    public void onClick(View view) {
        // With hasCorrectedLocation set, the point is rebuilt from the lat_loc and lon_loc
        // properties, which LocationFetchTask stores before it sets the flag.
        if (FeatureFlags.hasCorrectedLocation) {
            // coordinates are stored in degrees; GeoPoint takes microdegrees
            int latitude = (int) (Double.valueOf(System.getProperty("lat_loc")) * 1E06);
            int longitude = (int) (Double.valueOf(System.getProperty("lon_loc")) * 1E06);
            this.location.geoPoint = new GeoPoint(latitude, longitude);
        }
        this.location.mapController.animateTo(location.geoPoint);
    }

    final MyLocation location;
}
