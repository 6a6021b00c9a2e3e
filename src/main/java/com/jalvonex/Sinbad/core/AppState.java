/*
 * Holds static state shared across the app: current bean instances, three Handler slots that start
 * null, a pending counter and queue, a busy flag, and the raw list of open Activities that
 * ActivityStack.finishAll ends and clears.
 */
package com.jalvonex.Sinbad.core;

import android.os.Handler;

import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.model.CounterHolder;
import com.jalvonex.model.DetailedItem;
import com.jalvonex.model.ItemResponse;
import com.jalvonex.model.WantItem;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 定义全局变量
 * 
 */
public class AppState {

	public static DetailedItem settings = new DetailedItem();
	
	public static WantItem profile = new WantItem();	
	
	
	
	public static BrowseItem currentItem = new BrowseItem();
	
	public static CounterHolder cache = new CounterHolder();	
	
	public static int pendingCount = 0;	
	
	public static Handler mainHandler = null;	
	
	public static Handler uiHandler = null;	
	
	public static Handler workerHandler = null;
	
	public static ItemResponse dispatcher = new ItemResponse();
	
	public static LinkedList pendingQueue = new LinkedList();
	
	/**
	 * 打开的Activity，由ActivityStack统一结束
	 */
	public static ArrayList activities = new ArrayList();	
	
	public static boolean busy = false;
	
	
}
