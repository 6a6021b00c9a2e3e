/*
 * Publishes a listing on a background thread from the values held by View_post_listing and sends
 * the outcome to its handler. On failure it posts 4012 with errMsg, or with null when there was no
 * response. On success it makes the new WantItem the current one in AppState.profile, posts
 * 16705+i for each chosen share site, and then posts 4011.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.NewPublish;
import com.jalvonex.model.UserInfo;
import com.jalvonex.model.WantItem;

class PublishItemThread extends Thread {
	final View_post_listing owner;
	final String shares;

	PublishItemThread(View_post_listing owner, String shares) {
		this.owner = owner;
		this.shares = shares;
	}

	@Override
	public void run() {
		UserInfo user = SessionStore.loadUser(owner.getApplicationContext());
		// link must hold a decimal index into TIME_HOURS; for example, "4" gives 24 hours, while a
		// non-numeric value throws on this thread.
		int hours = View_post_listing.TIME_HOURS[Integer.parseInt(owner.link)];
		NewPublish result = ApiClient.publish(owner.title, owner.body, owner.image,
				String.valueOf(hours), user.userId, shares,
				System.getProperty("lon") + "," + System.getProperty("lat"));
		if (result == null || result.errCode != 0) {
			owner.handler.obtainMessage(4012, result == null ? null : result.errMsg).sendToTarget();
			return;
		}

		// 新悬赏成为当前悬赏, 字段与 Part_activity 列表里的一致, "查看应答" 据此打开
		WantItem it = new WantItem();
		it.title = owner.title;
		it.commodityDescribe = owner.body;
		it.priceStr = "\uffe5" + owner.image;
		it.itemID = result.newItemId;
		it.status = "n";
		it.userId = user.userId;
		it.commodityDated = hours + "小时后过期";
		it.repState = "正在悬赏";
		it.rank = 1;
		it.backgroundResId = R.drawable.list_row_bg_hiring;
		AppState.profile = it;

		// Example: shares "sina,qzone" posts 16705 and then 16707; the test is a substring match
		// on the comma-separated string.
		for (int i = 0; i < View_post_listing.SHARE_TYPES.length; i++) {
			if (shares != null && shares.contains(View_post_listing.SHARE_TYPES[i])) {
				owner.handler.sendEmptyMessage(16705 + i);
			}
		}
		// Success is posted last, after every share message.
		owner.handler.sendEmptyMessage(4011);
	}
}
