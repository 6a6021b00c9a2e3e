/*
 * Reads err_code and err_msg from anywhere in a document into a CommonResponse, ignoring every
 * other element.
 */
package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.CommonResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CommonHandler extends DefaultHandler {
	private CommonResponse response;
	private StringBuilder textBuffer;
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";

	public CommonResponse getResponse() {
		return response;
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Text is trimmed and the buffer cleared at every end tag, so each element sees only its own
	 * trailing text. Example: <err_code> 3 </err_code> gives errCode 3, while empty or non-numeric
	 * text makes Integer.parseInt throw NumberFormatException.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase(errCodeTag)) {
			response.errCode = Integer.parseInt(textBuffer.toString().trim());
		} else if (localName.equalsIgnoreCase(errMsgTag)) {
			response.errMsg = textBuffer.toString().trim();
		}
		textBuffer.setLength(0);
	}

	/**
	 * Fresh response and buffer per document; getResponse returns null until this runs.
	 */
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new CommonResponse();
		textBuffer = new StringBuilder();
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}
}
