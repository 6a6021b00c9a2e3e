/*
 * Builds a multipart/form-data body in memory. Each add call appends a boundary line, the headers,
 * the content and a CRLF to out, and body() copies that and adds the closing boundary. Because the
 * closing line is added only on read, the entity is repeatable, and every content, length or write
 * call rebuilds the whole body.
 */
package com.jalvonex.common.http.params;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data 请求体：字符串参数与文件参数
 */
class MultipartBuilder extends AbstractHttpEntity {

	private final String boundary = "----SinbadBoundary" + System.currentTimeMillis();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	MultipartBuilder() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	void addPart(String key, String value) {
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n"
				+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n");
	}

	void addFile(String key, String fileName, InputStream stream) {
		addFile(key, fileName, stream, "application/octet-stream");
	}

	void addFile(String key, String fileName, InputStream stream, String contentType) {
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key
				+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: " + contentType + "\r\n\r\n");
		try {
			byte[] buffer = new byte[4096];
			int n;
			// The stream is read to its end and closed here, so the caller gives it up. On an
			// IOException the part keeps the bytes read so far and still gets its trailing CRLF.
			while ((n = stream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		write("\r\n");
	}

	private void write(String text) {
		try {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private byte[] body() {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		try {
			out.writeTo(all);
			all.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return all.toByteArray();
	}

	@Override
	public InputStream getContent() {
		return new ByteArrayInputStream(body());
	}

	@Override
	public long getContentLength() {
		// The length is that of the finished body, closing boundary included.
		return body().length;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(body());
	}
}
