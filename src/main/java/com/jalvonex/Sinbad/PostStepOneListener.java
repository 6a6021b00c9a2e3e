package com.jalvonex.Sinbad;

import android.view.View;

class PostStepOneListener implements View.OnClickListener {
	final View_post_listing owner;
	final int step;

	PostStepOneListener(View_post_listing owner, int step) {
		this.owner = owner;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		owner.submitButton.setVisibility(View.VISIBLE);
		// Jumps back to the step's panel and shows submit again, keeping all entered text.
		owner.step = step;
		owner.flipper.setDisplayedChild(step);
		owner.updateFlipperPanels();
		owner.updateStepButtons();
	}
}
