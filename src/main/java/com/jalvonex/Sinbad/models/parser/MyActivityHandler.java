/*
 * Collects the items of an activity result into a MyActivity_res. startElement opens a new
 * ResultItem at each item tag. endElement copies the trimmed text of known fields into it and
 * appends it to the list when the item closes. getResult then attaches that list as activities. No
 * element text is converted to a number here, so empty or non-numeric text never throws.
 */
package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.MyActivity_res;
import com.jalvonex.model.ResultItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyActivityHandler extends DefaultHandler {
	private MyActivity_res result;
	private ResultItem currentItem;
	private ArrayList items;
	private String currentText;
	private StringBuilder textBuffer = new StringBuilder();
	
	private String errCodeTag = "err_code";
    private String errMsgTag = "err_msg";
    private String itemTag = "item";
    private String itemIdTag = "itemid";
    private String titleTag = "title";
    private String userIdTag = "user_id";
    private String contentTag = "content";
    private String stopTimeTag = "stoptime";
    private String aidTag = "aid";
    private String statusTag = "status";
    private String isResultTag = "isresult";
    private String priceTag = "price";
    
    /**
     * Set by an item start tag and cleared by its end tag; item fields are stored only while it is
     * true.
     */
    private boolean inItem = false;
    
    /**
     * Must follow a parse, since result is created in startDocument. The list is attached by
     * reference, so the returned object shares it with the handler.
     */
    public MyActivity_res getResult() {
    	result.activities = items;
    	
		return result;
	}
    
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Each call adds its chunk to textBuffer. endElement takes the whole text, trimmed, and
        // an element with no text stores null.
        textBuffer.append(ch, start, length);
    }

    public void endDocument() throws SAXException {
        super.endDocument();
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Empty text becomes null and whitespace-only text becomes "" after trim; for example
        // <price> 12.5 </price> stores "12.5".
        currentText = textBuffer.length() == 0 ? null : textBuffer.toString().trim();
        textBuffer.setLength(0);
        
        if (localName.equalsIgnoreCase(errCodeTag)) {
            
        } else if (localName.equalsIgnoreCase(errMsgTag)) {
        	
        } else if (inItem) {
            if (localName.equalsIgnoreCase(userIdTag)) {
                
            } else if (localName.equalsIgnoreCase(itemIdTag)) {
                currentItem.itemid = currentText;
            } else if (localName.equalsIgnoreCase(titleTag)) {
                currentItem.title = currentText;
            } else if (localName.equalsIgnoreCase(contentTag)) {
                currentItem.content = currentText;
            } else if (localName.equalsIgnoreCase(stopTimeTag)) {
                currentItem.stoptime = currentText;
            } else if (localName.equalsIgnoreCase(priceTag)) {
                currentItem.price = currentText;
            } else if (localName.equalsIgnoreCase(statusTag)) {
                
            } else if (localName.equalsIgnoreCase(aidTag)) {
            
            } else if (localName.equalsIgnoreCase(isResultTag)) {
                currentItem.isresult = currentText;
            } else if (localName.equalsIgnoreCase(itemTag)) {
                items.add(currentItem);
                inItem = false;
            }
        }
        currentText = null;
    }

    /**
     * result and items are recreated for each document. currentItem starts as a fresh ResultItem
     * so it is never null, and each item start tag replaces it.
     */
    public void startDocument() throws SAXException {
        super.startDocument();
        result = new MyActivity_res();
        items = new ArrayList();
        currentItem = new ResultItem();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (localName.equalsIgnoreCase(itemTag)) {
            currentItem = new ResultItem();
            inItem = true;
        }
    }
}
