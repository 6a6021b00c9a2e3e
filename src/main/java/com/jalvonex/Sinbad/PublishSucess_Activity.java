/*
 * Screen built on the pending_approval layout with a done button and a view button, each handled
 * by its own listener class. onCreate sets the shared AppState.pendingCount and registers the
 * activity in AppState.activities; onDestroy does not remove it.
 */
package com.jalvonex.Sinbad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.analytics.agent.AnalyticsAgent;
import com.jalvonex.Sinbad.core.AppState;

public class PublishSucess_Activity extends Activity {
	Button doneButton;
	Button viewButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);
		setContentView(R.layout.pending_approval);
		
		doneButton = (Button) findViewById(R.id.post_done_btn);
		doneButton.setOnClickListener(new PublishPostListingListener(this));
		viewButton = (Button) findViewById(R.id.post_views_btn);
		viewButton.setOnClickListener(new PublishOffersListListener(this));
		
		// Sets the shared counter to exactly 1 rather than incrementing it.
		AppState.pendingCount =1;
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
