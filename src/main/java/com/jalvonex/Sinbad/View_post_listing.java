/*
 * Multi-step listing wizard on a ViewFlipper, where step marks the current step and the step
 * buttons jump back only to earlier steps. On the preview page, savePublishItem starts
 * PublishItemThread, which reads title, body, image and link from this activity and posts its
 * results to handler. The share toggles need a stored login string for their site;
 * onActivityResult saves a returned string and checks that toggle. context is the parent when
 * hosted in Main, so dialogs and toasts attach to the visible window.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.model.UserInfo;

/**
 * 发布悬赏: 四步 (我想要什么, 出价, 期限, 预览并发布), 预览页可同时分享到新浪微博、人人网、QQ空间.
 */
public class View_post_listing extends Activity {
	/** 期限列表 (time_array) 每一项对应的小时数, 顺序与数组相同. */
	static final int[] TIME_HOURS = { 1, 3, 6, 12, 24, 72, 168 };
	/** 分享按钮的顺序, 对应 resultCode 16705 (新浪), 16706 (人人), 16707 (QQ空间). */
	static final String[] SHARE_TYPES = { "sina", "renren", "qzone" };

	/**
	 * Index of the current step; updateStepButtons selects that step and enables only lower
	 * indexes.
	 */
	int step = 0;
	/**
	 * -1 means no period chosen; PostTimeSelectListener sets it and clearForm resets it.
	 */
	int selectedIndex = -1;
	/**
	 * title, body, image and link are read by PublishItemThread on its own thread; link must be a
	 * decimal index into TIME_HOURS.
	 */
	String title;
	String body;
	String image;
	String tag;
	String link;

	ViewFlipper flipper;
	EditText titleInput;
	EditText contentInput;
	EditText tagInput;
	TextView infoView;
	ListView timeList;
	Button submitButton;
	Button[] stepButtons;
	ToggleButton[] shareButtons;
	TextView titleText;
	TextView countText;
	TextView timeText;
	TextView summaryText;

	Context context;
	ProgressDialog progressDialog;
	/**
	 * Receives 4011 (published), 4012 (failed, obj = errMsg or null) and 16705+i per share site.
	 */
	Handler handler = new ShareHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.view_post_listing);
		// 作为Main的标签页时, 对话框要挂在父Activity上
		context = getParent() != null ? getParent() : this;

		flipper = (ViewFlipper) findViewById(R.id.flipper_post);
		titleInput = (EditText) findViewById(R.id.edit_i_want);
		contentInput = (EditText) findViewById(R.id.edit_add_details);
		tagInput = (EditText) findViewById(R.id.edit_price);
		infoView = (TextView) findViewById(R.id.picked_time);
		timeList = (ListView) findViewById(R.id.list_pick_time);
		timeList.setOnItemClickListener(new PostTimeSelectListener(this));

		submitButton = (Button) findViewById(R.id.next);
		submitButton.setOnClickListener(new PostStepListener(this));
		stepButtons = new Button[] { (Button) findViewById(R.id.btn_want),
				(Button) findViewById(R.id.btn_pay),
				(Button) findViewById(R.id.btn_need_it_by) };
		// The first button resets the form; the other two move to their step through
		// PostStepOneListener.
		stepButtons[0].setOnClickListener(new PostResetListener(this));
		stepButtons[1].setOnClickListener(new PostStepOneListener(this, 1));
		stepButtons[2].setOnClickListener(new PostStepOneListener(this, 2));

		titleText = (TextView) findViewById(R.id.i_want_caption);
		countText = (TextView) findViewById(R.id.i_want_description);
		timeText = (TextView) findViewById(R.id.i_pay_value);
		summaryText = (TextView) findViewById(R.id.i_want_it_within_value);
		shareButtons = new ToggleButton[] { (ToggleButton) findViewById(R.id.btn_weibo),
				(ToggleButton) findViewById(R.id.btn_renren),
				(ToggleButton) findViewById(R.id.btn_qqspace) };
		for (int i = 0; i < shareButtons.length; i++) {
			shareButtons[i].setOnClickListener(new ShareToggleListener(this, i));
		}
		findViewById(R.id.btn_post_listing).setOnClickListener(new PostSubmitListener(this));

		updateStepButtons();
		AppState.activities.add(this);
	}

	/** 当前显示的面板上的输入框取得焦点. */
	void updateFlipperPanels() {
		int panel = flipper.getDisplayedChild();
		if (panel == 0) {
			// Only panels 0 and 1 have inputs to focus; on other panels, focus is left as it is.
			titleInput.requestFocus();
		} else if (panel == 1) {
			tagInput.requestFocus();
		}
	}

	/** 标出当前步骤; 已走过的步骤可以点回去. */
	void updateStepButtons() {
		for (int i = 0; i < stepButtons.length; i++) {
			stepButtons[i].setSelected(i == step);
			// Example: at step 2, buttons 0 and 1 are enabled and button 2 is selected but
			// disabled; at step 0, none is enabled.
			stepButtons[i].setEnabled(i < step);
		}
	}

	void initTimeList() {
		// The adapter is created once, on first use, so a later call keeps the list and its
		// choices.
		if (timeList.getAdapter() == null) {
			timeList.setAdapter(ArrayAdapter.createFromResource(this, R.array.time_array,
					android.R.layout.simple_list_item_single_choice));
		}
	}

	/** 选期限时不需要键盘. */
	void toggleKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of tagInput, so the keyboard is hidden whichever field in this
		// window had it.
		imm.hideSoftInputFromWindow(tagInput.getWindowToken(), 0);
	}

	/** 发布成功后在Main的标签页里重新开始: 清空各步, 回到第一步. */
	void clearForm() {
		titleInput.setText("");
		contentInput.setText("");
		tagInput.setText("");
		infoView.setText("");
		selectedIndex = -1;
		// The list's checked row and selectedIndex are reset together, so no stale period stays
		// chosen.
		timeList.clearChoices();
		for (int i = 0; i < shareButtons.length; i++) {
			shareButtons[i].setChecked(false);
		}
		submitButton.setVisibility(View.VISIBLE);
		step = 0;
		flipper.setDisplayedChild(0);
		updateFlipperPanels();
		updateStepButtons();
	}

	/** 已选的分享类型, 以逗号分隔; 没选时为null. */
	String shareTypes() {
		String types = null;
		for (int i = 0; i < shareButtons.length; i++) {
			if (shareButtons[i].isChecked()) {
				// Example: with the first and third toggles on, the result is "sina,qzone"; with
				// none on, it is null, and PublishItemThread then sends no share messages.
				types = (types == null ? "" : types + ",") + SHARE_TYPES[i];
			}
		}
		return types;
	}

	/** 当前用户在该分享网站登录后得到的字符串, 没有登录过为null. */
	String shareStr(int index) {
		// Reloads the user on every call; any index other than 0 or 1 reads qzoneStr.
		UserInfo user = SessionStore.loadUser(getApplicationContext());
		return index == 0 ? user.sinaStr : index == 1 ? user.renrenStr : user.qzoneStr;
	}

	void savePublishItem() {
		// Only lat is checked; lon is read alongside it in PublishItemThread.
		if (System.getProperty("lat") == null) {
			SystemUtil.showToast(context, "还没有获取到您的位置,请稍后再试");
			return;
		}
		// Built on context, so when hosted in Main the dialog shows over Main's window.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在发布...");
		progressDialog.setIndeterminate(false);
		progressDialog.show();
		new PublishItemThread(this, shareTypes()).start();
	}

	/** ShareLoginActivity 以 16705-16707 返回登录得到的 str: 保存给当前用户, 并选中该分享. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String str = data == null ? null : data.getStringExtra("str");
		// Example: resultCode 16706 with a str stores renrenStr and checks shareButtons[1]; a
		// missing str or any code outside 16705..16707 changes nothing.
		if (str == null || resultCode < 16705 || resultCode > 16707) {
			return;
		}
		UserInfo user = SessionStore.loadUser(getApplicationContext());
		if (resultCode == 16705) {
			user.sinaStr = str;
		} else if (resultCode == 16706) {
			user.renrenStr = str;
		} else {
			user.qzoneStr = str;
		}
		// Saved before checking the toggle, so a later shareStr for this site finds the string and
		// the login screen is not opened again.
		SessionStore.saveUser(getApplicationContext(), user);
		shareButtons[resultCode - 16705].setChecked(true);
	}

	@Override
	public void onBackPressed() {
		// When hosted in Main, back goes to Main's exit dialog, the same as in MySetting.
		Activity parentActivity = getParent();
		if (parentActivity != null) {
			parentActivity.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onActivityResume(this);
	}
}
