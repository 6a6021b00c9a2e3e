// Stand-in for the maps add-on (com.google.android.maps): a plain view that keeps centre, zoom and
// overlays and draws no map.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return controller.center;
    }

    public int getZoomLevel() {
        return controller.zoom;
    }

    /**
     * Empty in this stub; the add-on shows or hides its zoom buttons.
     */
    public void setBuiltInZoomControls(boolean on) {
    }
}
