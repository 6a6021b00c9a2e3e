/*
 * Holds one upload's stream, file name and content type; getFileName substitutes "nofilename" when
 * no name is set.
 */
package com.jalvonex.common.http.params;

import java.io.InputStream;

class FileParam {

	public InputStream stream;
	public String fileName;
	public String contentType;
	
	public String getFileName() {
		return fileName != null ? fileName : "nofilename";
	}
}
