package com.jalvonex.Sinbad.models.bean;

import java.util.LinkedList;

public class MyResponseDetail extends CommonResponse {
	public String tel;
	public String address;
	public LinkedList items;
	
	@Override
	public String toString() {
		// Address is not included here; only tel, items and error fields.
		return "MyResponseDetail [tel=" + tel  +", items=" + items + ", err_code=" + errCode
				+ ", err_msg=" + errMsg + "]";
	}

}
