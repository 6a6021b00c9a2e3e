/*
 * Collects string fields and file uploads in two concurrent maps and turns them into a request
 * body. toEntity builds a multipart body when any file entry exists, and a URL-encoded form in the
 * charset otherwise. toString renders the same entries as key=value pairs for logging. Both follow
 * map iteration order, not insertion order.
 */
package com.jalvonex.common.http.params;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private static String charset = "UTF-8";
	
	/**
	 * Raw maps: params holds String to String and fileParams holds String to FileParam, as the
	 * casts in the loops assume.
	 */
	protected ConcurrentHashMap params;
	protected ConcurrentHashMap fileParams;

	public RequestParams() {
		initMaps();
	}

	private void initMaps() {
		params = new ConcurrentHashMap();
		fileParams = new ConcurrentHashMap();
	}

	public HttpEntity toEntity() {  
        HttpEntity entity = null;  
        // Even one file entry switches the whole body to multipart, with the string fields sent as
        // plain parts.
        if (!fileParams.isEmpty()) {  
            MultipartBuilder multipartBuilder = new MultipartBuilder();  
            // Add string params  
            for (ConcurrentHashMap.Entry<String, String> entry : (Set<ConcurrentHashMap.Entry<String, String>>) this.params.entrySet()) {  
            	multipartBuilder.addPart(entry.getKey(), entry.getValue());  
            }  
  
            // Add file params  
            for (ConcurrentHashMap.Entry<String, FileParam> entry : (Set<ConcurrentHashMap.Entry<String, FileParam>>) fileParams  
                    .entrySet()) {  
            	FileParam fileWrapper = entry.getValue();  
                // File entries with a null stream are dropped without notice; the content type is
                // optional.
                if (fileWrapper.stream != null) {  
                    if (fileWrapper.contentType != null) {  
                    	multipartBuilder.addFile(entry.getKey() ,  
                                fileWrapper.getFileName(), fileWrapper.stream, fileWrapper.contentType);  
                    } else {  
                    	multipartBuilder.addFile(entry.getKey() ,  
                                fileWrapper.getFileName(), fileWrapper.stream);  
                    }  
                }  
            }  
  
            // MultipartBuilder is itself the entity, so it is returned as built.
            entity = multipartBuilder;  
        } else {  
            try {  
                entity = new UrlEncodedFormEntity(toNameValuePairs(), charset);  
            } catch (UnsupportedEncodingException e) {  
                e.printStackTrace();  
            }  
        }  
  
        return entity;  
    }
	
	
	public void put(String key, String value) {
		// ConcurrentHashMap rejects null keys and values, so nulls are ignored here instead of
		// throwing; a repeated key replaces the earlier value.
		if (key != null && value != null) {
			params.put(key, value);
		}
	}
	
	protected List toNameValuePairs() {
		List params = new LinkedList();
		for (ConcurrentHashMap.Entry<String, String> entry : (Set<ConcurrentHashMap.Entry<String, String>>) this.params.entrySet()) {
		    params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return params;
	}
	
	@Override
	public String toString() {
		// Values are appended without encoding and files show only as key=FILE, so fields a=1 and
		// b=2 plus a file f give something like a=1&b=2&f=FILE, in map order.
		StringBuilder result = new StringBuilder();
		for (ConcurrentHashMap.Entry<String, String> entry : (Set<ConcurrentHashMap.Entry<String, String>>) params.entrySet()) {
			if (result.length() > 0) {
				result.append("&");
			}

			result.append(entry.getKey());
			result.append("=");
			result.append(entry.getValue());
		}

		for (ConcurrentHashMap.Entry<String, FileParam> entry : (Set<ConcurrentHashMap.Entry<String, FileParam>>) fileParams.entrySet()) {
			if (result.length() > 0) {
				result.append("&");
			}

			result.append(entry.getKey());
			result.append("=");
			result.append("FILE");
		}

		return result.toString();
	}
}
