package com.fenbetia.wps;

import java.util.Comparator;

final class LocationComparator
    implements Comparator
{
     LocationComparator()
    {
    }

    public int compareLocations(Location location, Location location1)
    {

        if(Location.sortValue(location) < Location.sortValue(location1))
        {

            return -1;
        } 
		else if (Location.sortValue(location) > Location.sortValue(location1))
        {

            return 1;
        } 
		else
            return 0;

    }

    @Override
    public int compare(Object obj, Object obj1)
    {

        return compareLocations((Location)obj, (Location)obj1);

    }

}
