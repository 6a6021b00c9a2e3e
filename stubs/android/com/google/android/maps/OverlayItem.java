// Stand-in for the maps add-on (com.google.android.maps): one marked point with its texts.
package com.google.android.maps;

/**
 * Keeps the point, title and snippet but offers no getters, unlike the maps add-on class, which
 * has getPoint, getTitle and getSnippet.
 */
public class OverlayItem {

    private final GeoPoint point;
    private final String title;
    private final String snippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }
}
