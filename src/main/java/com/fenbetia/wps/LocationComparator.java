/*
 * Orders LocationRecord objects in ascending order of LocationRecord.sortValue, for use with
 * untyped Comparator APIs.
 */
package com.fenbetia.wps;

import java.util.Comparator;

final class LocationComparator
    implements Comparator
{
     LocationComparator()
    {
    }

    /**
     * Records with equal sort values compare as 0, so a stable sort keeps their input order.
     */
    public int compareLocations(LocationRecord location, LocationRecord location1)
    {

        if(LocationRecord.sortValue(location) < LocationRecord.sortValue(location1))
        {

            return -1;
        } 
		else if (LocationRecord.sortValue(location) > LocationRecord.sortValue(location1))
        {

            return 1;
        } 
		else
            return 0;

    }

    @Override
    public int compare(Object obj, Object obj1)
    {

        // Arguments that are not LocationRecord instances throw ClassCastException.
        return compareLocations((LocationRecord)obj, (LocationRecord)obj1);

    }

}
