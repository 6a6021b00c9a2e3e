/*
 * Orders WantItem objects by ascending rank; e.g. ranks 3 and 5 give -2, so the item with rank 3
 * comes first.
 */
package com.jalvonex.Sinbad;

import java.util.Comparator;

import com.jalvonex.model.WantItem;

class OfferComparator implements Comparator{
    @Override
    public int compare(Object obj, Object obj1) {
        return compareOffers((WantItem)obj, (WantItem)obj1);
    }

    public int compareOffers(WantItem left, WantItem right) {
        return left.rank - right.rank;
    }

    OfferComparator(Part_activity link) {
        this.activity = link;
    }
    
    final Part_activity activity;
}
