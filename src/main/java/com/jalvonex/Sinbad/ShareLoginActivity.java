/*
 * Sign-in screen for one of three share services, chosen by the resultCode intent extra. Two flows
 * load the backend's account page in a WebView, with location and session details sent as request
 * headers. The third shows a username and password form driven by ShareLoginClickListener. Replies
 * arrive through ShareLoginHandler into handleResponse, which on success returns a string to the
 * caller and finishes, and otherwise shows a toast.
 */
package com.jalvonex.Sinbad;

import com.jalvonex.config.Config;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.bean.ShareLoginResponse;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.model.UserInfo;

import java.util.HashMap;

public class ShareLoginActivity extends Activity {
	/**
	 * Read from the launching intent. It selects the flow and is also passed back as the result
	 * code on success.
	 */
	int resultCode = 0;
	EditText userField ;
	EditText passField ;
	final int loginRequestCode = 33569;

	/**
	 * Kept across calls; loginWeb overwrites its five entries each time.
	 */
	private HashMap params = new HashMap();
	
	Handler handler = new ShareLoginHandler(this);
	
	private void loginQzone() {
		loginWeb("登录QQ空间加载中...", "qzonelogin");
	}	
	
	private void loginRenren() {		
		this.setTitle("登录人人网");
		RelativeLayout userPanel = (RelativeLayout)findViewById(R.id.login_panel_renren);		
		userPanel.setVisibility(View.VISIBLE);
		userField = (EditText)findViewById(R.id.userName);
		passField = (EditText)findViewById(R.id.userPwd);
		Button login = (Button)findViewById(R.id.btn_renren_login);
		login.setOnClickListener(new ShareLoginClickListener(this));
	}
	
	private void loginSina() {		
		loginWeb("登录新浪微博加载中...", "sinalogin");
	}

	/** The backend's share sign-in page for active in the web view. */
	private void loginWeb(String title, String active) {

		// JavaScript is enabled and form and password saving are turned off before the page loads.
		// The two client classes receive the WebView's page and chrome callbacks.
		this.setTitle(title);
		WebView webView = (WebView)findViewById(R.id.weibo_webview);
		webView.setVisibility(View.VISIBLE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webView.setWebViewClient(new ShareLoginWebViewClient(this));
		webView.setWebChromeClient(new ShareLoginChromeClient(this));

		// A signed-in user is needed here, because its session, id and name are read directly.
		UserInfo user = SessionStore.getCurrentUser();

		// Location comes from the lon and lat system properties and is sent as empty strings when
		// they are unset.
		params.put("lon", System.getProperty("lon", ""));
		params.put("lat", System.getProperty("lat", ""));
		params.put("session", user.session);
		params.put("userid", String.valueOf(user.userId));
		params.put("uname", user.uname);
		
		// params are sent as extra HTTP headers, not as query parameters; only active goes in the
		// URL.
		webView.loadUrl(Config.rootUrl + "/account.php?active=" + active, params);
	}


	/**
	 * A null msg.obj shows a generic failure toast. errCode 0 returns response.str under "str"
	 * with resultCode and closes the screen. Any other code shows response.errMsg and keeps the
	 * screen open so the user can try again.
	 */
	protected void handleResponse(Message msg) {
		if (msg.obj != null){
			ShareLoginResponse response = (ShareLoginResponse)msg.obj;
			if(response.errCode == 0){
				Intent intent = new Intent();
				intent.putExtra("str", response.str);   
				this.setResult(resultCode, intent);
				this.finish();
			}else{
				SystemUtil.showToast(getApplicationContext(), response.errMsg);
			}
		}else{
			 SystemUtil.showToast(getApplicationContext(), "登陆失败,请重试...");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		setContentView(R.layout.share_login);
		resultCode = getIntent().getIntExtra("resultCode", 0);
		// A missing or non-positive code finishes at once. An unknown positive code leaves the
		// screen open with no flow started.
		if(resultCode > 0){
			switch(resultCode){
				case 16705:{
					SystemUtil.logDebugDefault( "sina login");
					loginSina();
				}
				break;
				case 16706:{
					SystemUtil.logDebugDefault( "renren login");
					loginRenren();
				}
				break;
				case 16707:{
					SystemUtil.logDebugDefault( "qzone login");
					loginQzone();
				}
				break;
				default:{
					
				}
			}
		}
		else{
			finish();	
		}
		
		AppState.activities.add(this);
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
