/*
 * Feedback form with a text box capped at maxLength characters and submit and cancel buttons.
 * Submit hands the current text to a new FeedbackSendThread, and SuggestionHandler is the handler
 * kept for this activity. Cancel just closes the screen.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.model.UserInfo;

public class Suggestion extends Activity implements View.OnClickListener {

    private Button submitButton;
    private Button cancelButton;
    private EditText contentBox;
    private final int maxLength = 100;
    UserInfo user;
    Handler handler = new SuggestionHandler(this);
    
    /**
     * The text is passed unchanged, even when empty, and each submit click starts its own thread,
     * keeping the work off the UI thread.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feedback_submit) {
            String content = contentBox.getText().toString();
            FeedbackSendThread thread = new FeedbackSendThread(this, content);
            thread.start();
        } else if (v.getId() == R.id.btn_feedback_cancel) { 
        	finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsAgent.onActivityCreate(this);

        this.setContentView(R.layout.suggestion);
        setTitle("意见反馈");
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        cancelButton = (Button) findViewById(R.id.btn_feedback_cancel);
        contentBox = (EditText) findViewById(R.id.content_box);
        // 设置内容输入框的输入长度
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        // LengthFilter truncates typed or pasted input beyond maxLength instead of rejecting it.
        contentBox.setFilters(filters);
        // 设置内容输入框的输入事件监听器
        contentBox.addTextChangedListener(new SuggestionTextWatcher(this));

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        AppState.activities.add(this);
        
        // user is assigned after the listeners are attached.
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
}
