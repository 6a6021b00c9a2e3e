/*
 * Holds a fixed latitude, longitude and accuracy plus mutable extras. These are an age on the
 * SDK's monotonic clock, a wall-clock time where 0 means unset, and a speed where NaN means unset.
 * The age makes records sortable by AgeComparable.COMPARATOR. clone gives a shallow copy whose
 * extras can then be changed on their own.
 */
package com.fenbetia.wps;

import com.fenbetia.AgeComparable;
import com.fenbetia.TimePoint;

/**
 * A position: of an access point, or a fix; accuracy is its range in metres.
 */
final class LocationRecord implements AgeComparable, Cloneable {
    private final double latitude;
    private final double longitude;
    private final double accuracy;
    private TimePoint age;
    private long time;
    private double speed = Double.NaN;

    LocationRecord(double latitude, double longitude, double accuracy, TimePoint age) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.age = age;
    }

    /** Orders locations from the most accurate on. */
    static double sortValue(LocationRecord location) {
        // Lower sorts first, so a 10 m range comes before a 40 m one.
        return location.accuracy;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    double getAccuracy() {
        return accuracy;
    }

    @Override
    public TimePoint getAge() {
        return age;
    }

    void setAge(TimePoint age) {
        this.age = age;
    }

    boolean hasTime() {
        // A time of exactly 0 reads as not set.
        return time != 0;
    }

    /** Sets the wall-clock time of the location, in milliseconds since 1970. */
    void setTime(long time) {
        this.time = time;
    }

    boolean hasSpeed() {
        return !Double.isNaN(speed);
    }

    double getSpeed() {
        return speed;
    }

    void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public LocationRecord clone() {
        try {
            // The copy shares the immutable TimePoint; the class is Cloneable, so the catch only
            // satisfies the checked exception.
            return (LocationRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + " +/-" + Math.round(accuracy) + "m at " + time;
    }
}
