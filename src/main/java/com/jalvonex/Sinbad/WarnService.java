/*
 * Keeps one repeating timer as a pending message 1 on its WarnHandler. onCreate and readPeriod
 * start the timer, check schedules the next tick, and onDestroy removes it. Each check starts
 * UnreadCheckThread while logged in, and notifyReplies posts at most one notification per kind.
 */
package com.jalvonex.Sinbad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.bean.UnreadCountResponse;

/**
 * 新回复提醒：每隔notify_period分钟(默认30)，登录时向服务器查询未读数，
 * 有新回复就发通知，点开进入主界面的"我的"
 */
public class WarnService extends Service {
	/** 我发布的需求有新回复 */
	static final int WANT_REPLIES = 34960;
	/** 我应答的需求有新回复 */
	static final int OFFER_REPLIES = 37256;

	/** 检查间隔(毫秒) */
	long period;
	/**
	 * The handler is created together with the service, so its messages run on the thread that
	 * created the service.
	 */
	final Handler handler = new WarnHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 设置里改了提醒间隔后，发0过来重新读取
		AppState.workerHandler = handler;
		readPeriod();
	}

	@Override
	public void onDestroy() {
		// Dropping the pending check first stops the timer from firing on a destroyed service.
		handler.removeMessages(1);
		AppState.workerHandler = null;
		super.onDestroy();
	}

	/** 读取提醒间隔，从现在起重新计时 */
	void readPeriod() {
		// The stored value is minutes held as text; the default "30" gives 30 × 60000 = 1,800,000
		// ms.
		period = Long.parseLong(getSharedPreferences("sinbad", MODE_PRIVATE).getString("notify_period", "30")) * 60000L;
		// Removing the pending check before scheduling keeps a single timer, so a changed interval
		// replaces the old one instead of adding a second.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, period);
	}

	/** 到时间了：登录时在后台查询，然后等下一次 */
	void check() {
		if (SessionStore.isLoggedIn()) {
			new UnreadCheckThread(this, SessionStore.loadUser(this).userId).start();
		}
		// The next check is scheduled even when logged out, so logging in later needs no restart.
		handler.sendEmptyMessageDelayed(1, period);
	}

	void notifyReplies(UnreadCountResponse response) {
		if (response == null) {
			return;
		}
		// Both counts are tested separately, so one reply can post both notifications.
		if (response.unreadChats > 0) {
			notify(WANT_REPLIES, "您发布的需求有新的回复");
		}
		if (response.unreadNotices > 0) {
			notify(OFFER_REPLIES, "您应答的需求有新的回复");
		}
	}

	private void notify(int id, String text) {
		Intent intent = new Intent(this, Main.class);
		intent.putExtra("notify-id", id);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The id serves as both request code and notification id, so each kind keeps its own
		// PendingIntent and a repeat replaces its earlier notification. FLAG_UPDATE_CURRENT
		// refreshes the extra.
		PendingIntent pending = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
				.setTicker(text).setContentTitle("一呼").setContentText(text).setContentIntent(pending)
				.setAutoCancel(true).build();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}
}
