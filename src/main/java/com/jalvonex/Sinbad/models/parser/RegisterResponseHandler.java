package com.jalvonex.Sinbad.models.parser;

import com.jalvonex.Sinbad.models.bean.RegisterResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RegisterResponseHandler extends DefaultHandler
{
	private String resultTag = "result";
	private String errCodeTag = "err_code";
	private String errMsgTag = "err_msg";
	private String bodyTag = "body";
	private String userIdTag = "user_id";
	private String unameTag = "uname";
	private String emailTag = "email";
	private String telTag = "tel";
	private String sessionTag = "session";
	private String isCallTag = "is_call";
	private String isEmailTag = "is_email";
	private String sessionIdTag = "session";
	
	private StringBuilder text;
	private RegisterResponse response;
	
	public RegisterResponseHandler() {}

	public RegisterResponse getResponse() 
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
		} else if (localName.equalsIgnoreCase(userIdTag))
		{
			response.userId = Integer.parseInt(text.toString().trim());
		} else if (localName.equalsIgnoreCase(sessionIdTag))
		{
			response.session = text.toString().trim();
		}
		
		text.setLength(0);
		
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		response = new RegisterResponse();		
		text = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public String toString() {
		return "LoginHandler [currentData=" + text + ", loginData="
				+ response + ", mBodyElementName=" + bodyTag
				+ ", mEmailElementName=" + emailTag
				+ ", mErrCodeElementName=" + errCodeTag
				+ ", mErrMsgElementName=" + errMsgTag + ", mIsCallElementName="
				+ isCallTag + ", mIsEmailElementName=" + isEmailTag
				+ ", mRootElementName=" + resultTag + ", mSeesionElementName="
				+ sessionTag + ", mTelElementName=" + telTag
				+ ", mUidElementName=" + userIdTag + ", mUnameElementName="
				+ unameTag + "]";
	}

}
