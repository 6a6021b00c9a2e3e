/*
 * Handles the post-listing screen's share and publish results on its handler thread. Share codes
 * show a toast. 400 closes the progress dialog and saves the item. 4012 reports a failure and
 * stays on the form. 4011 records the publish and opens the success screen.
 */
package com.jalvonex.Sinbad;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalvonex.common.util.SystemUtil;

class ShareHandler extends Handler {

	final View_post_listing owner;

	ShareHandler(View_post_listing owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {

		// 16705, 16706 and 16707 each confirm a share to a different service.
		case 16705:
			SystemUtil.showToast(owner.context,
					"成功分享到新浪微博.");
			break;
		case 16706:
			SystemUtil.showToast(owner.context,
					"成功分享到人人网.");
			break;
		case 16707:
			SystemUtil.showToast(owner.context,
					"成功分享到QQ空间.");
			break;
		// The dialog is cancelled only while it is showing, and then savePublishItem runs.
		case 400:
			if (owner.progressDialog != null
					&& owner.progressDialog.isShowing())
				owner.progressDialog.cancel();

			owner.savePublishItem();
			break;

		// publish failed: say so and stay on the preview
		case 4012:
			if (owner.progressDialog != null)
				owner.progressDialog.dismiss();
			// m.obj, when present, must be a String and replaces the default failure text.
			SystemUtil.showToast(owner.context, m.obj == null ? "发布失败,请重试..." : (String) m.obj);
			break;

		// published, show the success page
		case 4011:
			if (owner.progressDialog != null)
				owner.progressDialog.dismiss();
			// Sets a process-wide JVM system property that any later code in this process can
			// read.
			System.setProperty("has-recently-published", "true");

			Intent intent = new Intent(owner,
					PublishSucess_Activity.class);
			owner.startActivity(intent);
			// As a tab, finishing would finish Main too: the tab starts over instead.
			if (owner.getParent() != null)
				owner.clearForm();
			else
				owner.finish();
			break;
		}

		super.handleMessage(m);
	}

}
