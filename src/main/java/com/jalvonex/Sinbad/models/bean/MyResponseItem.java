/*
 * Base item plus a result flag, remark and note, all text; toString shows the flag and item fields
 * but not remark, note, userId or loc.
 */
package com.jalvonex.Sinbad.models.bean;

public class MyResponseItem extends BasicItem{

	public String isResult;
	public String remark;
	public String note;
	
	public String getIsResult() {
		return isResult;
	}
	@Override
	public String toString() {
		return "MyResponseItem [isresult=" + isResult
				+ ", itemid=" + itemId + ", title=" + title
				+ ", content=" + content + ", stoptime=" + stoptime + ", price="
				+ price + "]";
	}
	

}
