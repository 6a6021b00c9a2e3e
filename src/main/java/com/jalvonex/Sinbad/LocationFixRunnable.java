/*
 * Resolves the MyLocation coordinates into its location field, then sends message 1 to its
 * handler; the field is written first so the handler reads the new value.
 */
package com.jalvonex.Sinbad;

class LocationFixRunnable implements Runnable {
    LocationFixRunnable(MyLocation link) {
        this.location = link;
    }

    @Override
    public void run() {
    	this.location.location = this.location.resolveLocation(this.location.latitude, this.location.longitude);
        this.location.handler.sendEmptyMessage(1);
        
    }

    final MyLocation location;
}
