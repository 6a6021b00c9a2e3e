/*
 * SAX handler that builds a VersionCheckResponse from XML. startDocument creates the response and
 * a text buffer, and characters appends each text chunk to that buffer. endElement stores the
 * trimmed buffer into version, update or url when the closing tag matches ignoring case, then
 * empties the buffer. getResponse returns null before parsing starts.
 */
package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.VersionCheckResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VersionCheckHandler extends DefaultHandler{
	private VersionCheckResponse response;
	private StringBuilder sb ;
	private String err_code ="err_code";
	private String version_tag = "version";
	private String update_tag = "update";
	private String url_tag = "url";

	public VersionCheckResponse getResponse(){
		return response;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(ch != null){
			// The buffer is created in startDocument, so this relies on that callback having run
			// first.
			sb.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase(version_tag)){
			response.version = sb.toString().trim();
		}else if (localName.equalsIgnoreCase(update_tag)){
			response.update = sb.toString().trim();
		}else if (localName.equalsIgnoreCase(url_tag)){
			response.url = sb.toString().trim();
		}
		// Clearing on every end tag, matched or not, keeps one element's text from leaking into
		// the next field.
		sb.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new VersionCheckResponse();
		sb = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

}
