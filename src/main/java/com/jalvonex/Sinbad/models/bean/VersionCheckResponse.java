/*
 * Version, update flag and url as text, filled by VersionCheckHandler; toString omits the error
 * fields.
 */
package com.jalvonex.Sinbad.models.bean;

public class VersionCheckResponse extends CommonResponse{
	public String version;
	public String update;
	public String url;

	@Override
	public String toString() {
		return "VersionCheckResponse [version=" + version + ", update="
				+ update + ", url=" + url + "]";
	}
}
