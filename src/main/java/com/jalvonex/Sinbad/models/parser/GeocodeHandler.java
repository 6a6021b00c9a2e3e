/*
 * SAX handler that turns a geocode XML reply into a PosBean. startElement records the current tag
 * and, on a GeocodeResponse element, creates a fresh PosBean and turns capture on; characters then
 * copies status, formatted_address, lat and lng text into it. endElement clears the tag, so text
 * between elements is ignored. getPos returns null until a GeocodeResponse element has been seen.
 */
package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.PosBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GeocodeHandler extends DefaultHandler {
	private String currentTag = "";
	private PosBean pos = null;
	private boolean inGeocode = false;

	public PosBean getPos() {
		return pos;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (inGeocode) {
			if (currentTag.equals("status")) {
				pos.setStatus(new String(ch, start, length));
			} else if (currentTag.equals("formatted_address")) {
				// The first two characters of the address text are dropped; text shorter than two
				// characters throws StringIndexOutOfBoundsException.
				pos.setAddress(new String(ch, start, length).substring(2));
			} else if (currentTag.equals("lat")) {
				pos.setLat(new String(ch, start, length));
			} else if (currentTag.equals("lng")) {
				pos.setLng(new String(ch, start, length));
				// Capture stops after the first lng, so later lat or lng elements in the same
				// reply do not overwrite the first coordinates.
				inGeocode = false;
			}
		}
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentTag = "";
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = localName;
		if (localName.equals("GeocodeResponse")) {
			pos = new PosBean();
			inGeocode = true;
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
