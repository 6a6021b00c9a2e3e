// Stand-in for the maps add-on (com.google.android.maps): keeps the centre and zoom the app sets.
package com.google.android.maps;

public class MapController {

    GeoPoint center;
    int zoom = 1;

    /**
     * This stub jumps at once, while the add-on animates the pan.
     */
    public void animateTo(GeoPoint point) {
        center = point;
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public int setZoom(int zoomLevel) {
        zoom = Math.max(1, Math.min(21, zoomLevel));
        return zoom;
    }
}
