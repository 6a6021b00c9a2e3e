package com.jalvonex.Sinbad.models.parser;

import android.util.Log;

import com.jalvonex.Sinbad.models.bean.ShareLoginResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ShareLoginHandler extends DefaultHandler
{
	private String resultTag = "result";
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String bodyTag = "body";
	private String uidTag = "uid";
	private String strTag = "str";
	private String typeTag = "type";
	
	private StringBuilder text;
	private ShareLoginResponse response;
	
	public ShareLoginHandler() 
	{	}

	public ShareLoginResponse getResponse() 
	{
		return response;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException 
	{
		super.characters(ch, start, length);
		text.append(ch, start, length);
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
		Log.i("endElement ", "------------------------------------------------");
		
		if (localName.equalsIgnoreCase(errCodeTag))
		{
			response.errCode = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(errMsgTag)) 
		{
			response.errMsg = text.toString().trim();
		} else if (localName.equalsIgnoreCase(uidTag)) 
		{
			response.uid = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(typeTag)) 
		{
			response.type = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(strTag)) 
		{
			response.str = text.toString().trim();
		}
		
		text.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new ShareLoginResponse();
		text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

}
