package com.jalvonex.Sinbad;

import android.view.View;

class PostStepOneListener implements View.OnClickListener {
	final View_post_listing owner;

	PostStepOneListener(View_post_listing owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitButton.setVisibility(View.VISIBLE);
		// Jumps back to panel 1 and shows submit again, keeping all entered text.
		owner.step = 1;
		owner.flipper.setDisplayedChild(1);
		owner.updateFlipperPanels();
		owner.updateStepButtons();
	}
}
