/*
 * Shows a toast when the message text is longer than 100 characters. It does not cut the text, so
 * sending is still possible.
 */
package com.jalvonex.Sinbad;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class MaxLengthWatcher implements TextWatcher {

	final View_new_message owner;
	/**
	 * Holds the sequence given to beforeTextChanged and is checked in afterTextChanged.
	 */
	private CharSequence text;

	MaxLengthWatcher(View_new_message owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Strictly more than 100 warns, so exactly 100 characters are accepted quietly.
		if (text.length()>100) {
			Toast.makeText(owner, "最多输入100个字符", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		text = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
