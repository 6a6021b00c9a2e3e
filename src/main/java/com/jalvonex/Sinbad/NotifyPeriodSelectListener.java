package com.jalvonex.Sinbad;

import android.view.View;
import android.widget.AdapterView;

import com.jalvonex.Sinbad.core.AppState;

/**
 * Stores the chosen notification period as two prefs and then sends empty message 0 to
 * AppState.workerHandler.
 */
class NotifyPeriodSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
  final Settings settings;

  NotifyPeriodSelectListener(Settings settings) {
    super();
    this.settings = settings;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    // The spinner position indexes this table, so position 2 stores "30". Positions above 4 would
    // throw an index error.
    String[] temp = { "10", "15", "30", "60", "120" };
    settings.putPref("notify_period_id", String.valueOf(position));
    settings.putPref("notify_period", temp[position]);
    // Sent only after both prefs are written.
    AppState.workerHandler.sendEmptyMessage(0);
  }

  @Override
  public void onNothingSelected(AdapterView<?> arg0) {
  }
}
