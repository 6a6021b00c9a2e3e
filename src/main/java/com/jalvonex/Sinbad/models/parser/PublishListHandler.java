package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.MyPublishItem;
import com.jalvonex.Sinbad.models.bean.MyPublishsResponse;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PublishListHandler extends DefaultHandler
{
	private String resultTag = "result";
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String bodyTag = "body";
	
	private String itemsTag = "items";
	private String itemTag = "item";
	private String itemIdTag = "itemid";
	private String titleTag = "title";
	private String userIdTag = "user_id";
	private String unameTag = "uname";
	private String contentTag = "content";
	private String stopTimeTag = "stoptime";
	private String priceTag = "price";
	private String statusTag = "status";
	private String responseNumTag = "reponsenum";
	private String pageTag = "page";
	
	private MyPublishsResponse response;
	private LinkedList items;
	private MyPublishItem currentItem;
	private String text;
	private StringBuilder textBuffer = new StringBuilder();
	
	private boolean inItem = false;
	
	public PublishListHandler(){}

	public MyPublishsResponse getResponse() 
	{
		response.items = items;
		return response;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException 
	{
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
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
		text = textBuffer.length() == 0 ? null : textBuffer.toString().trim();
		textBuffer.setLength(0);
		
		if (localName.equalsIgnoreCase(errCodeTag))
		{
			response.errCode = Integer.parseInt(text);
		} else if (localName.equalsIgnoreCase(errMsgTag)) 
		{
			response.errMsg = text;
		}  else if (inItem)
		{
			if (localName.equalsIgnoreCase(userIdTag))
			{
				currentItem.userId = Integer.parseInt(text);
			} else if (localName.equalsIgnoreCase(itemIdTag))
			{
				currentItem.itemId = Integer.parseInt(text);
			} else if (localName.equalsIgnoreCase(titleTag))
			{
				currentItem.title = text;
			} else if (localName.equalsIgnoreCase(contentTag))
			{
				currentItem.content = text;
			} else if (localName.equalsIgnoreCase(stopTimeTag))
			{
				currentItem.stoptime = text;
			} else if (localName.equalsIgnoreCase(priceTag))
			{
				currentItem.price = text;
			} else if (localName.equalsIgnoreCase(statusTag))
			{
				currentItem.status = text;
			} else if (localName.equalsIgnoreCase(responseNumTag))
			{
				currentItem.responseNum = Integer.parseInt(text);
			} else if (localName.equalsIgnoreCase(itemTag))
			{
				items.add(currentItem);
				inItem = false;
			}
		}
		
		text = null;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new MyPublishsResponse();
		items = new LinkedList();
		currentItem = new MyPublishItem();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase(itemsTag)) 
		{
			String pageValue = attributes.getValue(pageTag).toLowerCase().trim();
			response.cursor = pageValue;
		} else if (localName.equalsIgnoreCase(itemTag))
		{
			currentItem = new MyPublishItem();
			inItem = true;
		}
	}

}
