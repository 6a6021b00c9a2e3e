// Stand-in for the maps add-on (com.google.android.maps): an overlay of marked items, built
// through createItem when populate() runs.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final List<Item> built = new ArrayList<Item>();

    /**
     * This stub ignores the marker; the add-on draws items that lack their own marker with it.
     */
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        built.clear();
        for (int i = 0; i < size(); i++) {
            built.add(createItem(i));
        }
    }

    protected static Drawable boundCenterBottom(Drawable marker) {
        marker.setBounds(-marker.getIntrinsicWidth() / 2, -marker.getIntrinsicHeight(),
                marker.getIntrinsicWidth() - marker.getIntrinsicWidth() / 2, 0);
        return marker;
    }
}
