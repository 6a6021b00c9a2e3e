/*
 * Holds the markers drawn on ShowMap's map. Each addItem appends an item and calls populate, which
 * makes the base overlay read size and createItem again. All items use the one marker drawable
 * given to the constructor.
 */
package com.jalvonex.Sinbad;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class MapItemOverlay extends ItemizedOverlay {
  private List items = new ArrayList();
  private Drawable marker = null;
  final ShowMap map;

  public MapItemOverlay(ShowMap map, Drawable marker) {
    super(marker);
    this.map = map;
    this.marker = marker;
  }

  public void addItem(OverlayItem item) {
    items.add(item);
    populate();
  }

  protected OverlayItem createItem(int i) {
    return (OverlayItem) items.get(i);
  }

  @Override
  public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    super.draw(canvas, mapView, shadow);
    // Anchors the marker's bounds at its bottom center, so the point sits at the marker's bottom
    // edge.
    boundCenterBottom(marker);
  }

  public int size() {
    return items.size();
  }
}
