/*
 * Wraps a string's UTF-8 bytes in a ByteArrayInputStream; close() has no effect on that stream
 * type, so the returned stream stays readable.
 */
package com.jalvonex.Sinbad.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StreamFactory {
	
	static InputStream stream = null;
	
	/*
	 * 将字串转变为输入流
	 */
	public static synchronized InputStream toStream(String input){
		
		
		try {
			
			stream = new ByteArrayInputStream(input.getBytes("UTF-8"));
		    stream.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return stream;
		
	}
}
