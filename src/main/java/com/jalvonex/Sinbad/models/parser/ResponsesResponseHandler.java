package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.MyResponseItem;
import com.jalvonex.Sinbad.models.bean.MyResponsesResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ResponsesResponseHandler extends DefaultHandler
{
	private String resultTag = "result";
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String bodyTag = "body";
	private String userIdTag = "user_id";
	private String unameTag = "uname";
	private String itemTag = "item";
	private String titleTag = "title";
	private String contentTag = "content";
	private String priceTag = "price";
	private String stopTimeTag = "stoptime";
	private String isResultTag = "isresult";
	private String statusTag = "status";
	private String receiveTag = "receive";
	private String pageTag = "page";
	
	
	private MyResponsesResponse response;
	public List items;
	private MyResponseItem currentItem;
	private StringBuilder text;
	
	public MyResponsesResponse getResponse()
	{
		response.items = items;
		return response;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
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
		
		if (localName.equalsIgnoreCase(errCodeTag))
		{
			response.errCode = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(errMsgTag)) 
		{
			response.errMsg = text.toString().trim();
		} else if (localName.equalsIgnoreCase(pageTag)) 
		{
			response.cursor = text.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("itemid"))
		{
			currentItem.itemId = Integer.parseInt(text.toString().trim());
		} 
		else if (localName.equalsIgnoreCase(userIdTag))
		{
			currentItem.userId = Integer.parseInt(text.toString().trim());
		}
		else if (localName.equalsIgnoreCase("title"))
		{
			currentItem.title = text.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("content"))
		{
			currentItem.content = text.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("stoptime"))
		{
			currentItem.stoptime = text.toString().trim();
		}
		else if (localName.equalsIgnoreCase("price"))
		{
			currentItem.price = text.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("isresult"))
		{
			currentItem.isResult = text.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("status"))
		{
			currentItem.remark = text.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("receive"))
		{
			currentItem.note = text.toString().trim();
		}
		else if (localName.equalsIgnoreCase("item"))
		{
			items.add(currentItem);
		}
			
		text.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new MyResponsesResponse();
		items = new ArrayList();
		text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase(itemTag))
		{
			currentItem = new MyResponseItem();
		}
		
		if (localName.equalsIgnoreCase("items"))
		{
			String pageValue = attributes.getValue(pageTag).toLowerCase().trim();
			response.cursor = pageValue;
		}
			
	}

	@Override
	public String toString() {
		return "MyResponsesResponseHandler [currentData=" + text + ", items="
				+ items + "]";
	}

}
