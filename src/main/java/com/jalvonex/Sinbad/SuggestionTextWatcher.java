/*
 * Shows a toast when the feedback text goes over 100 characters. Input is not cut.
 * beforeTextChanged saves the sequence, and afterTextChanged checks its length.
 */
package com.jalvonex.Sinbad;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class SuggestionTextWatcher implements TextWatcher {
  final Suggestion suggestion;
  private CharSequence text;

  SuggestionTextWatcher(Suggestion suggestion) {
    this.suggestion = suggestion;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Relies on beforeTextChanged having run first, as TextWatcher's call order provides.
    if (text.length() > 100) {
        Toast.makeText(suggestion, "最多输入100个字符", Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    text = s;

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
