package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.UnreadCountResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @description 获取新消息数量Handler
 */
public class UnreadCountResponseHandler extends DefaultHandler
{
	private String resultTag = "result";
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String bodyTag = "body";
	private String itemNumTag = "itemnum";
	private String resNumTag = "resnum";
	
	private UnreadCountResponse response;
	private String text;
	
	public UnreadCountResponseHandler() 
	{ }

	public UnreadCountResponse getResponse() {
		return response;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text = new StringBuilder(text == null ? "" : text).append(ch, start, length).toString();

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		super.endElement(uri, localName, qName);
		
		text = text == null ? null : text.trim();
		if (localName.equalsIgnoreCase(errCodeTag))
		{
			response.errCode = Integer.parseInt(text);
		} else if (localName.equalsIgnoreCase(errMsgTag)) 
		{
			response.errMsg = text;
		} else if (localName.equalsIgnoreCase(itemNumTag))
		{
			response.unreadChats = Integer.parseInt(text);
		} else if (localName.equalsIgnoreCase(resNumTag))
		{
			response.unreadNotices = Integer.parseInt(text);
		}
		
		text = null;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new UnreadCountResponse();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

}
