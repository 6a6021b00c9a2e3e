/*
 * Lets the user write a message and hands the sending to SendMessageThread; sendMessage first
 * records the current time in sendTime. onCreate wires the text, send and cancel controls, reads
 * the caller name from the "parent" extra and loads the session user. onCreateDialog builds the
 * result dialogs, and each one queues a delayed message to the handler. On back, goBackToProvide
 * may copy AppState.currentItem into a fresh AppState.settings and open View_provide_detail before
 * the screen finishes.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.common.util.ActivityNavigator;
import com.jalvonex.model.DetailedItem;
import com.jalvonex.model.UserInfo;
import com.analytics.agent.AnalyticsAgent;

import java.util.Calendar;

public class View_new_message extends Activity {
	Button sendButton;
	EditText messageEdit;
	ProgressDialog progressDialog;
	Dialog dialog;
	/**
	 * Name of the calling screen, passed as the "parent" extra.
	 */
	String parent;
	/**
	 * Dialog ids for onCreateDialog; codeSelf and codeError both equal 2, so they pick the same
	 * case.
	 */
	private final int codeSelf = 2;
	private final int codeSuccess = 1;
	private final int codeFail = 0;
	private final int msgDismiss = 4643;
	private final int codeError = 2; 
    String messageText;
	/**
	 * goBackToProvide acts only while this is false and sets it to true afterwards, so a single
	 * back press launches at most once.
	 */
	boolean done = true;
	UserInfo user;
	/**
	 * sendMessage appends to this without clearing it, so it holds one timestamp for each call
	 * made on this instance.
	 */
	StringBuilder sendTime = new StringBuilder();
	Handler handler = new SendMessageHandler(this);
	
	private void initViews(){
    	messageEdit = (EditText) findViewById(R.id.new_message_content);    	
    	messageEdit.addTextChangedListener(new MaxLengthWatcher(this));
    	    	
    	sendButton = (Button) findViewById(R.id.new_message_send);
    	sendButton.setOnClickListener(new SendClickListener(this));
    	
    	Button backBtn = (Button) findViewById(R.id.new_message_cancel);
    	backBtn.setOnClickListener(new CancelClickListener(this));
    }
    
	final void sendMessage() {
        Calendar cal = Calendar.getInstance();
    	int year =  cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH) + 1;
    	int day = cal.get(Calendar.DAY_OF_MONTH);
    	int hour = cal.get(Calendar.HOUR_OF_DAY);
    	int minute = cal.get(Calendar.MINUTE);
    	int second = cal.get(Calendar.SECOND);
        
        // Only minutes and seconds are zero-padded. Hour 9, minute 5 and second 7 give "9:05:07",
        // and month index 2 is written as 3.
        String minuteStr = minute < 10? "0"+minute : String.valueOf(minute);
        String secondStr = second < 10? "0"+second : String.valueOf(second);
        
        sendTime.append(year).append("-").append(month).append("-").append(day + " ")
        	.append(hour).append(":").append(minuteStr).append(":").append(secondStr);
        	        
		Thread t = new SendMessageThread(this);
		t.start();
	}
	
	final void goBackToProvide(){
        if (!done)
        {
        	if(parent.equals("View_listing_detail")){
        		// A new object: the one there may be a row of my offers in Part_activity.
        		AppState.settings = new DetailedItem();
        		AppState.settings.title = AppState.currentItem.title;
        		AppState.settings.priceStr = "￥"+AppState.currentItem.price;
        		AppState.settings.commodityDated = AppState.currentItem.stoptime + "后过期";
        		AppState.settings.commodityDescribe = AppState.currentItem.content;
        		AppState.settings.imageUrl = "正在悬赏";
        		AppState.settings.backgroundResId = R.drawable.yellow_point;
        		
        		// View_offer_detail.loadDetail passes AppState.cache.userId to
        		// ApiClient.getResponseDetail.
        		AppState.cache.userId =  AppState.currentItem.userId;

        		AppState.settings.itemID = AppState.currentItem.itemId;
        		
        		AppState.settings.userId = AppState.currentItem.userId;
        		
        		ActivityNavigator.launch(this, View_provide_detail.class);
        		
        		done = true;
        	}
        }    	
	}
    
    @Override
	public void onBackPressed() {
		// Navigation runs first; then any open result dialog is dismissed before the activity
		// finishes.
		goBackToProvide();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
		finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsAgent.onActivityCreate(this);
        setContentView(R.layout.new_message_view);
        
        initViews();
        
        Bundle bundle = new Bundle();
        // The placeholder Bundle is replaced at once. The extras must exist, or getString is
        // called on null.
        bundle = this.getIntent().getExtras();
        parent = bundle.getString("parent");
        AppState.activities.add(this);
        user = SessionStore.loadUser(this);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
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
    
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setPositiveButton("确定", new ExitDialogListener(this)); 
		
		switch(id) {
			case codeSuccess:
				b.setMessage("发送成功！");
				
				dialog = b.create();
				break;
			// The failure dialog is stored, and a message with code 400 and the id is queued for
			// two seconds later.
			case codeFail:
				b.setMessage("发送失败！请检查网络连接或稍后再发送");
				
				dialog = b.create();
				this.dialog = dialog;
				handler.sendMessageDelayed(handler.obtainMessage(400, id), 2000);
				break;
			// There is no break, so this falls into default and leaves the dialog to be built
			// below.
			case codeError:
				b.setMessage("发送失败！您不能跟您自己聊天");
			default:
			break;
		}
		
		// Every id except codeFail gets its dialog built here, including codeSuccess, whose case
		// dialog is replaced. A msgDismiss message is queued for two seconds later.
		if (id != codeFail) {
			dialog = b.create();
			this.dialog = dialog;
			handler.sendMessageDelayed(handler.obtainMessage(msgDismiss, id), 2000);
		}
		
        return dialog;
	}


}
