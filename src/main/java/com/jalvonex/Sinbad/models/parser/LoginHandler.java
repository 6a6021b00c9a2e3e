/*
 * Collects a login result into a LoginResponse: error code and message, user id, name, session,
 * phone and the sina, renren and qzone strings. startDocument creates the response and text
 * buffer, and characters appends text. endElement stores the trimmed text of each known element,
 * matched by local name ignoring case, then clears the buffer.
 */
package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.LoginResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoginHandler extends DefaultHandler {
	private LoginResponse loginData;
	private StringBuilder textBuffer;
	private String rootTag = "result";
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String bodyTag = "body";
	private String uidTag = "user_id";
	private String unameTag = "uname";
	private String emailTag = "email";
	private String telTag = "tel";
	private String sessionTag = "session";
	private String isCallTag = "is_call";
	private String isEmailTag = "is_email";

	private String sinaTag = "sina";
	private String renrenTag = "renren";
	private String qzoneTag = "qzone";

	/**
	 * Null until a parse has reached startDocument; fields fill in as their end tags are seen.
	 */
	public LoginResponse getResponse() {
		return loginData;
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		textBuffer.append(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Matching uses the local name alone, anywhere in the document, with no check of the parent
	 * element, so a repeated tag overwrites the earlier value. err_code and user_id are parsed as
	 * int: " 42 " gives 42, while an empty element gives "" and Integer.parseInt throws
	 * NumberFormatException. String fields store "" rather than null for empty elements, unlike
	 * the handlers that map empty text to null.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase(errCodeTag)) {
			loginData.errCode = Integer.parseInt(textBuffer.toString().trim());
		} else if (localName.equalsIgnoreCase(errMsgTag)) {
			loginData.errMsg = textBuffer.toString().trim();
		} else if (localName.equalsIgnoreCase(uidTag)) {
			loginData.userId = Integer.parseInt(textBuffer.toString().trim());
		} else if (localName.equalsIgnoreCase(unameTag)) {
			loginData.uname = textBuffer.toString().trim();
		} else if (localName.equalsIgnoreCase(sessionTag)) {
			loginData.session = textBuffer.toString().trim();
		} else if (localName.equalsIgnoreCase(telTag)) {
			loginData.tel = textBuffer.toString().trim();
		} else if (localName.equalsIgnoreCase(sinaTag)) {
			loginData.sinaStr = textBuffer.toString().trim();
		} else if (localName.equalsIgnoreCase(renrenTag)) {
			loginData.renrenStr = textBuffer.toString().trim();
		} else if (localName.equalsIgnoreCase(qzoneTag)) {
			loginData.qzoneStr = textBuffer.toString().trim();
		}
		textBuffer.setLength(0);
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		loginData = new LoginResponse();
		textBuffer = new StringBuilder();
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	/**
	 * Reports the buffer as it stands when called along with the tag names, not the stored
	 * response fields.
	 */
	@Override
	public String toString() {
		return "LoginHandler [currentData=" + textBuffer + ", loginData=" + loginData
				+ ", mBodyElementName=" + bodyTag + ", mEmailElementName=" + emailTag
				+ ", mErrCodeElementName=" + errCodeTag + ", mErrMsgElementName=" + errMsgTag
				+ ", mIsCallElementName=" + isCallTag + ", mIsEmailElementName=" + isEmailTag
				+ ", mRootElementName=" + rootTag + ", mSeesionElementName=" + sessionTag
				+ ", mTelElementName=" + telTag + ", mUidElementName=" + uidTag
				+ ", mUnameElementName=" + unameTag + "]";
	}
}
