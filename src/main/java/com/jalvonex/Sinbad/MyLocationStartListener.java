package com.jalvonex.Sinbad;

import android.content.Intent;
import android.view.View;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.location.LocationService;

/**
 * Click handler that commits the chosen location and hands control back to Main.
 */
class MyLocationStartListener implements View.OnClickListener {
    MyLocationStartListener(MyLocation link) {
        this.location = link;
    }

    @Override
    public void onClick(View view) {
        LocationService.saveLocation(this.location, location.latitude, location.longitude);
        System.setProperty("myloc", location.location);
        this.location.showLocation(location.location);

        AppState.mainHandler.sendEmptyMessage(0);

        // Opened by Splash (from=0), Main is started with start=2 before this activity finishes,
        // so Back does not return here; opened from inside the app, it just closes.
        if (this.location.from == 0) {
            Intent intent = new Intent(this.location, Main.class);
            intent.putExtra("start", 2);
            this.location.startActivity(intent);
        }
        this.location.finish();
    }

    final MyLocation location;
}
