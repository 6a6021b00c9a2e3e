/*
 * Orders DetailedItem objects by ascending flags value; e.g. flags 4 and 1 give 3, so the item
 * with flags 1 sorts first.
 */
package com.jalvonex.Sinbad;

import java.util.Comparator;

import com.jalvonex.model.DetailedItem;

class WantComparator implements Comparator{
    @Override
    public int compare(Object obj, Object obj1) {
        return compareWants((DetailedItem)obj, (DetailedItem)obj1);
    }

    public int compareWants(DetailedItem left, DetailedItem right) {
        return left.flags - right.flags;
    }

    WantComparator(Part_activity link) {
        this.activity = link;
    }
    
    final Part_activity activity;
}
