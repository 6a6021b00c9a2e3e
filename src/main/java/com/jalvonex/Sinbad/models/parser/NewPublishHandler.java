package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.NewPublish;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NewPublishHandler extends DefaultHandler
{
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String itemIdTag = "itemid";
	
	private StringBuilder text;
	private NewPublish publish;
	
	public NewPublishHandler() {}

	public NewPublish getPublish() 
	{
		return publish;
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
		
		if (localName.equalsIgnoreCase(itemIdTag)) 
		{
			publish.newItemId = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(errCodeTag))
		{
			publish.errCode = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(errMsgTag))
		{
			publish.errMsg = text.toString().trim();
		} 
		
		text.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		publish = new NewPublish();		
		text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}
}
