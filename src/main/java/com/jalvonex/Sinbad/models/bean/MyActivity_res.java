/*
 * Wraps an untyped list of activities for printing.
 */
package com.jalvonex.Sinbad.models.bean;

import com.jalvonex.model.ResultItem;

import java.util.ArrayList;
import java.util.Iterator;

public class MyActivity_res{
	
	public ArrayList activities;
	
	@Override
	public String toString() {
		// Each element is cast to ResultItem, so any other type throws ClassCastException; the
		// result is each item's text plus a newline, or empty when the list is null.
		String result = "";
		if(activities != null){
			Iterator iterator = activities.iterator();
			while(iterator.hasNext()){
				ResultItem temp = (ResultItem) iterator.next();
				result += temp.toString();
				result +="\n";
			}
		}
		return result;
	}
}
