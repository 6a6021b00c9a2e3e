/*
 * Builds a BrowseResponse from a browse result document by handling SAX events in order.
 * startDocument creates an empty response and item list. startElement copies the page attribute of
 * items into cursor and opens a new BrowseItem at each item tag. endElement stores the element's
 * trimmed text into the response or the open item, and appends the item to the list when it
 * closes. buildResponse then attaches the list, so it is called only after parsing ends.
 */
package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.BrowseItem;
import com.jalvonex.Sinbad.models.bean.BrowseResponse;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BrowseHandler extends DefaultHandler {
    private BrowseResponse response;
    /**
     * The item being filled; replaced at each item start tag and written only while inItem is
     * true.
     */
    private BrowseItem currentItem;
    private ArrayList items;
    /**
     * Text of the element just closed, or null when it had none; cleared again at the end of
     * endElement.
     */
    private String currentText;
    private StringBuilder textBuffer = new StringBuilder();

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
    private String lonTag = "lon";
    private String latTag = "lat";
    private String distanceTag = "distance";
    private String pageTag = "page";

    /**
     * True from an item start tag to its end tag; item field tags outside that span are ignored.
     */
    private boolean inItem = false;

    /**
     * Precondition: a parse must have run startDocument, otherwise response is null and this
     * throws NullPointerException.
     */
    public BrowseResponse buildResponse() {
        response.items = this.getItems();
        return response;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Each call adds its chunk to textBuffer. endElement takes the whole text, trimmed, and an
     * element with no text gives null.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Clearing the buffer right after reading gives each element an empty start, so a container
     * element sees only the text after its last child, and no branch reads that. err_code and
     * err_msg are tested before inItem, so they set the response even when nested inside an item.
     * Example: <err_code> 0 </err_code> gives currentText "0" and errCode 0. An empty err_code,
     * user_id or itemid passes null to Integer.parseInt, which throws NumberFormatException and
     * ends the parse.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        currentText = textBuffer.length() == 0 ? null : textBuffer.toString().trim();
        textBuffer.setLength(0);

        if (localName.equalsIgnoreCase(errCodeTag)) {
            response.errCode = Integer.parseInt(currentText);
        } else if (localName.equalsIgnoreCase(errMsgTag)) {
            response.errMsg = currentText;
        } else if (inItem) {
            if (localName.equalsIgnoreCase(userIdTag)) {
                currentItem.userId = Integer.parseInt(currentText);
            } else if (localName.equalsIgnoreCase(unameTag)) {
                currentItem.uname = currentText;
            } else if (localName.equalsIgnoreCase(itemIdTag)) {
                currentItem.itemId = Integer.parseInt(currentText);
            } else if (localName.equalsIgnoreCase(titleTag)) {
                currentItem.title = currentText;
            } else if (localName.equalsIgnoreCase(contentTag)) {
                currentItem.content = currentText;
            } else if (localName.equalsIgnoreCase(stopTimeTag)) {
                currentItem.stoptime = currentText;
            } else if (localName.equalsIgnoreCase(priceTag)) {
                currentItem.price = currentText;
            } else if (localName.equalsIgnoreCase(lonTag)) {
                currentItem.longitude = currentText;
            } else if (localName.equalsIgnoreCase(latTag)) {
                currentItem.latitude = currentText;
            } else if (localName.equalsIgnoreCase("tel")) {
                currentItem.tel = currentText;
            } else if (localName.equalsIgnoreCase(distanceTag)) {
                currentItem.distance = currentText;
            } else if (localName.equalsIgnoreCase("loc")) {
                currentItem.loc = currentText;
            } else if (localName.equalsIgnoreCase(itemTag)) {
                items.add(currentItem);
                inItem = false;
            }
        }
        currentText = null;
    }

    public void startDocument() throws SAXException {
        super.startDocument();
        items = new ArrayList();
        response = new BrowseResponse();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Example: page=" Next " stores "next". An items tag without a page attribute makes
        // getValue return null and toLowerCase throw NullPointerException.
        if (localName.equalsIgnoreCase(itemsTag)) {
            String page = attributes.getValue(pageTag);
            response.cursor = page.toLowerCase().trim();
        } else if (localName.equalsIgnoreCase(itemTag)) {
            currentItem = new BrowseItem();
            inItem = true;
        }
    }

    @Override
    public String toString() {
        return "BrowserHandler [browseItem=" + currentItem + ", browseItemList=" + items
                + ", browseResponse=" + response + ", currentData=" + currentText + "]";
    }
}
