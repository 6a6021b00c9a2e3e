/*
 * Returns the post-listing wizard to its first panel. The submit button is shown again, and the
 * text already entered is left in place.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class PostResetListener implements View.OnClickListener {
	final View_post_listing owner;

	PostResetListener(View_post_listing owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitButton.setVisibility(View.VISIBLE);
		owner.flipper.setDisplayedChild(0);
		owner.updateFlipperPanels();
		// step is reset after updateFlipperPanels and before updateStepButtons, so the buttons
		// follow step 0.
		owner.step = 0;
		owner.updateStepButtons();
	}
}
