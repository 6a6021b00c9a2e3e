package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.MyResponseDetail;
import com.jalvonex.Sinbad.models.bean.ResponseItem;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ResponseDetailHandler extends DefaultHandler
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
	private String telTag = "tel";
	private String isCallTag = "is_call";
	private String nameTag = "name";
	private String timeTag = "time";
	private String userTag = "user";
	private String priceTag = "price";
	private String contentTag = "content";
	private String stopTimeTag = "stoptime";
	
	
	private MyResponseDetail detail;
	private LinkedList items;
	private ResponseItem currentItem;
	private String text;
	private StringBuilder textBuffer = new StringBuilder();
	
	private boolean inItem = false;
	
	public ResponseDetailHandler(){}

	public MyResponseDetail getDetail() 
	{
		detail.items = items;
		return detail;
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
			detail.errCode = Integer.parseInt(text);
		} else if (localName.equalsIgnoreCase(errMsgTag)) 
		{
			detail.errMsg = text;
		}else if (localName.equalsIgnoreCase(telTag))
		{
			detail.tel = text;
		} else if (localName.equalsIgnoreCase("is_received"))
		{
			detail.isReceived = text;
		} else if (inItem) 
		{
			 if (localName.equalsIgnoreCase(nameTag))
			{
				currentItem.name = text;
			} else if (localName.equalsIgnoreCase(contentTag))
			{
				currentItem.content = text;
			} 
			 else if (localName.equalsIgnoreCase(priceTag))
			{
				currentItem.price = text;
			}
			else if (localName.equalsIgnoreCase(timeTag))
			{
				currentItem.time = text;
			}
			 else if (localName.equalsIgnoreCase(userTag)) 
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
		detail = new MyResponseDetail();
		items = new LinkedList();
		currentItem = new ResponseItem();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase(userTag))
		{
			currentItem = new ResponseItem();
			inItem = true;
		}
	}

}
