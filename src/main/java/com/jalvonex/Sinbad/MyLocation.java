/*
 * Map screen that shows the current position and its address. locate reads the coordinates from
 * system properties, centres the map and starts LocationFixRunnable on a background thread; when
 * MyLocationHandler receives what 1, it shows the location field. Re-scan posts what 0 after a
 * delay, so locate runs again. The "from" extra decides whether back asks before exiting (0,
 * startup) or simply closes.
 */
package com.jalvonex.Sinbad;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.FeatureFlags;
import com.jalvonex.Sinbad.models.parser.GeocodeHandler;
import com.jalvonex.common.http.HttpHelper;
import com.jalvonex.common.util.SystemUtil;
import com.jalvonex.config.Config;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * 我的位置：在地图上显示定位结果及其地址，确认后进入主界面，或重新定位。
 */
public class MyLocation extends MapActivity {
	GeoPoint geoPoint;
	MapController mapController;
	String latitude;
	String longitude;
	/**
	 * Address text that MyLocationHandler shows on what 1; it starts empty, like resolveLocation's
	 * failure result.
	 */
	String location = "";
	Handler handler = new MyLocationHandler(this);
	CheckBox dontShowAgain;
	int from;
	private TextView addressView;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.onActivityCreate(this);

		setContentView(R.layout.mylocation);
		setTitle("我的位置");

		// The default here is 1, unlike LogoHelp's 0, so opening without an extra behaves as a
		// non-startup visit and back just closes.
		from = getIntent().getIntExtra("from", 1);
		addressView = (TextView) findViewById(R.id.mylocation_address);

		MapView mapView = (MapView) findViewById(R.id.browse_map);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.setZoom(16);

		findViewById(R.id.MyLoc).setOnClickListener(new LocationCenterListener(this));
		findViewById(R.id.btn_mylocation_scan).setOnClickListener(new MyLocationScanListener(this));
		findViewById(R.id.btn_mylocation_setting).setOnClickListener(new MyLocationSettingListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new MyLocationStartListener(this));

		locate();

		// The hint appears only while hasShow is unset; dontShowAgain is created only here, so it
		// stays null when the hint is skipped.
		if (!getSharedPreferences("sinbad", MODE_PRIVATE).getBoolean("hasShow", false)) {
			dontShowAgain = new CheckBox(this);
			dontShowAgain.setText("不再提示");
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("地图上是您现在的位置，点“确定”使用它；不准时点“重新定位”。启动时是否显示本页可在“设置”里更改。")
					.setView(dontShowAgain)
					.setPositiveButton("知道了", new ShowAgainListener(this))
					.show();
		}
		AppState.activities.add(this);
	}

	/** 读出当前定位（有纠偏结果时用纠偏后的），地图移到该点，并在后台查询地址。 */
	void locate() {
		// The corrected coordinates are used when FeatureFlags.hasCorrectedLocation is set; the
		// chosen pair of properties must already hold decimal degree strings.
		if (FeatureFlags.hasCorrectedLocation) {
			latitude = System.getProperty("lat_loc");
			longitude = System.getProperty("lon_loc");
		} else {
			latitude = System.getProperty("lat");
			longitude = System.getProperty("lon");
		}
		// GeoPoint takes microdegrees: latitude 39.9 becomes 39900000 after multiplying by 1E6 and
		// truncating to int.
		geoPoint = new GeoPoint((int) (Double.valueOf(latitude) * 1E6), (int) (Double.valueOf(longitude) * 1E6));
		mapController.animateTo(geoPoint);
		addressView.setText("正在获取地址...");
		// The address lookup does network I/O, so it runs off the UI thread; the text above stays
		// until what 1 arrives.
		new Thread(new LocationFixRunnable(this)).start();
	}

	/** 逆地理编码：返回该点的地址，失败时返回空串。在后台线程调用。 */
	String resolveLocation(String lat, String lon) {
		String address = "";
		try {
			// The query has the form latlng=lat,lon; GeocodeHandler parses the returned XML with
			// SAX.
			InputStream is = new HttpHelper().fetchStream(Config.geocodeUrl + "?latlng=" + lat + "," + lon
					+ "&language=zh-CN&sensor=false");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			GeocodeHandler geocode = new GeocodeHandler();
			factory.newSAXParser().parse(is, geocode);
			is.close();
			address = geocode.getPos().getAddress();
		} catch (Exception e) {
			SystemUtil.logError("MyLocation", e.toString());
		}
		return address;
	}

	void showLocation(String address) {
		addressView.setText(address);
	}

	@Override
	public void onBackPressed() {
		// Outside startup, back just closes; at startup (from=0), ExitConfirmListener or
		// DialogCancelListener handles the confirmation.
		if (from != 0) {
			finish();
			return;
		}
		new AlertDialog.Builder(this)
				.setMessage("确定要退出吗？")
				.setPositiveButton("确定", new ExitConfirmListener(this))
				.setNegativeButton("取消", new DialogCancelListener(this))
				.show();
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
