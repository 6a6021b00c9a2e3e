package com.jalvonex.Sinbad.models.bean;

import java.util.LinkedList;

public class MyResponseDetail extends CommonResponse {
	public String tel;
	public String isReceived;
	public LinkedList items;
	
	@Override
	public String toString() {
		// isReceived is not included here; only tel, items and error fields.
		return "MyResponseDetail [tel=" + tel  +", items=" + items + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + "]";
	}

}
