/*
 * String-only record of one query result, with every value kept as text; toString prints all six
 * fields under the MyActivity_resItem label for logging.
 */
package com.jalvonex.model;

public class ResultItem {
	
	/**商品ID **/
	public String itemid;
	/**商品标题 **/
	public String title;
	/**内容 **/
	public String content;
	/**商品价格**/
	public String price;
	/**查询状态**/
	public String isresult;
	/**剩余时间**/
	public String stoptime;
	
	@Override
	public String toString() {
		return "MyActivity_resItem [content=" + content + ", isresult="
				+ isresult + ", itemid=" + itemid + ", price=" + price
				+ ", stoptime=" + stoptime + ", title=" + title + "]";
	}
	
}
