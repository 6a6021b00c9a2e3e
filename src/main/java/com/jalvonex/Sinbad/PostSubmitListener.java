/*
 * Publish button on the preview step; it hands over to savePublishItem, which checks for a
 * location before starting PublishItemThread.
 */
package com.jalvonex.Sinbad;

import android.view.View;

class PostSubmitListener implements View.OnClickListener {
	final View_post_listing owner;

	PostSubmitListener(View_post_listing owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.savePublishItem();
	}
}
