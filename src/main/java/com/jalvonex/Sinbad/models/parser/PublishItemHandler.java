package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.MyPublishItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PublishItemHandler extends DefaultHandler
{
	private String responseNumTag = "reponsenum";
	private String itemIdTag = "itemid";
	private String statusTag = "status";
	private String userIdTag = "user_id";
	private String stopTimeTag = "stoptime";
	private String titleTag = "title";
	private String contentTag = "content";
	private String priceTag = "price";
	
	private StringBuilder text;
	private MyPublishItem item;
	
	public PublishItemHandler() {}

	public MyPublishItem getItem()
	{
		return item;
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
			item.itemId = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(titleTag))
		{
			item.title = text.toString().trim();
		} else if (localName.equalsIgnoreCase(userIdTag))
		{
			item.userId = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(contentTag))
		{
			item.content = text.toString().trim();
		} else if (localName.equalsIgnoreCase(priceTag))
		{
			item.price = text.toString().trim();
		} else if (localName.equalsIgnoreCase(responseNumTag))
		{
			item.responseNum = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(statusTag))
		{
			item.status = text.toString().trim();
		} else if (localName.equalsIgnoreCase(stopTimeTag))
		{
			item.stoptime = text.toString().trim();
		}
		text.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		item = new MyPublishItem();
		text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

}
