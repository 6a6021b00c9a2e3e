/*
 * Turns the XML returned for a URL into one of the bean types by running it through a SAX handler
 * chosen by class name. parse logs the URL, asks StreamFactory for the stream, then compares the
 * requested class's full name with beanPackage plus a simple name and calls the matching private
 * helper. Each helper builds a fresh handler, runs the shared SAXParser over the stream and reads
 * the handler's result. Any exception during parsing is logged and the helper returns null. The
 * SAXParser and the stream field are per-instance state that every call reuses.
 */
package com.jalvonex.Sinbad.models.api;

import com.jalvonex.Sinbad.core.StreamFactory;
import com.jalvonex.Sinbad.models.bean.BrowseResponse;
import com.jalvonex.Sinbad.models.bean.CommonResponse;
import com.jalvonex.Sinbad.models.bean.LoginResponse;
import com.jalvonex.Sinbad.models.bean.MyActivity_res;
import com.jalvonex.Sinbad.models.bean.MyPublishDetail;
import com.jalvonex.Sinbad.models.bean.MyPublishItem;
import com.jalvonex.Sinbad.models.bean.MyPublishsResponse;
import com.jalvonex.Sinbad.models.bean.MyResponseDetail;
import com.jalvonex.Sinbad.models.bean.MyResponsesResponse;
import com.jalvonex.Sinbad.models.bean.NewChatingMsgResponse;
import com.jalvonex.Sinbad.models.bean.NewPublish;
import com.jalvonex.Sinbad.models.bean.RegisterResponse;
import com.jalvonex.Sinbad.models.bean.ShareLoginResponse;
import com.jalvonex.Sinbad.models.bean.UnreadCountResponse;
import com.jalvonex.Sinbad.models.bean.VersionCheckResponse;
import com.jalvonex.Sinbad.models.parser.BrowseHandler;
import com.jalvonex.Sinbad.models.parser.CommonHandler;
import com.jalvonex.Sinbad.models.parser.DefaultShareLoginHandler;
import com.jalvonex.Sinbad.models.parser.LoginHandler;
import com.jalvonex.Sinbad.models.parser.MyActivityHandler;
import com.jalvonex.Sinbad.models.parser.NewChatingMsgHandler;
import com.jalvonex.Sinbad.models.parser.NewPublishHandler;
import com.jalvonex.Sinbad.models.parser.PublishDetailHandler;
import com.jalvonex.Sinbad.models.parser.PublishItemHandler;
import com.jalvonex.Sinbad.models.parser.PublishListHandler;
import com.jalvonex.Sinbad.models.parser.RegisterResponseHandler;
import com.jalvonex.Sinbad.models.parser.ResponseDetailHandler;
import com.jalvonex.Sinbad.models.parser.ResponsesResponseHandler;
import com.jalvonex.Sinbad.models.parser.UnreadCountResponseHandler;
import com.jalvonex.Sinbad.models.parser.VersionCheckHandler;
import com.jalvonex.common.util.SystemUtil;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ResponseParser {
	/**
	 * Holds the stream obtained by the latest parse call; each call overwrites it.
	 */
	InputStream stream = null;
	/**
	 * Configured once in the constructor; the single parser it produces is reused by every helper.
	 */
	SAXParserFactory saxFactory = SAXParserFactory.newInstance();
	SAXParser parser;
	/**
	 * Prefix joined to a simple name to form the full class names parse compares against;
	 * beanPackage + "LoginResponse" equals LoginResponse.class.getName() only while that class
	 * stays in this package.
	 */
	String beanPackage = "com.jalvonex.Sinbad.models.bean.";

	/**
	 * Sets the factory's features before creating the parser, since factory settings apply only to
	 * parsers created afterwards. If either step throws, the stack trace is printed and
	 * construction continues. A failed newSAXParser leaves parser null, so each helper's parse
	 * call throws inside its try and returns null.
	 */
	public ResponseParser() {
		// Handlers match elements by localName, which SAX fills in only in namespace-aware mode.
		saxFactory.setNamespaceAware(true);
		try {
			// do not resolve external entities in server responses
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			parser = saxFactory.newSAXParser();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pattern shared by every helper below: a new handler per call so no handler state carries
	 * over between documents, the shared parser drives it, and the result is read only after parse
	 * returns. On any exception the result is dropped and null is returned. This includes a
	 * NumberFormatException thrown from inside a handler, or an IllegalArgumentException that
	 * SAXParser.parse throws for a null stream.
	 */
	private Object parseLogin(InputStream stream) {
		LoginResponse loginResponse = null;
		try {
			LoginHandler loginHandler = new LoginHandler();
			parser.parse(stream, loginHandler);
			loginResponse = loginHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return loginResponse;
	}

	private Object parseVersionCheck(InputStream stream) {
		VersionCheckResponse checkResponse = null;
		try {
			VersionCheckHandler versionCheckHandler = new VersionCheckHandler();
			parser.parse(stream, versionCheckHandler);
			checkResponse = versionCheckHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return checkResponse;
	}

	private Object parseBrowse(InputStream stream) {
		BrowseResponse browseResponse = null;
		try {
			BrowseHandler browseResponseHandler = new BrowseHandler();
			parser.parse(stream, browseResponseHandler);
			// Calls buildResponse rather than a getter because it first attaches the collected
			// item list to the response.
			browseResponse = browseResponseHandler.buildResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return browseResponse;
	}

	private Object parseRegister(InputStream stream) {
		RegisterResponse registerResponse = null;
		try {
			RegisterResponseHandler loginHandler = new RegisterResponseHandler();
			parser.parse(stream, loginHandler);
			registerResponse = loginHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return registerResponse;
	}

	/**
	 * Uses CommonHandler, so the value returned is a CommonResponse holding only err_code and
	 * err_msg, even though parse picks this branch for the class name SinaResponse.
	 */
	private Object parseSina(InputStream stream) {
		CommonResponse sinaResponse = null;
		try {
			CommonHandler shareLoginResponseHandler = new CommonHandler();
			parser.parse(stream, shareLoginResponseHandler);
			sinaResponse = shareLoginResponseHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}
		return sinaResponse;
	}

	private Object parseShareLogin(InputStream stream) {
		ShareLoginResponse shareLoginResponse = null;
		try {
			DefaultShareLoginHandler shareLoginResponseHandler = new DefaultShareLoginHandler();
			parser.parse(stream, shareLoginResponseHandler);
			shareLoginResponse = shareLoginResponseHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}
		return shareLoginResponse;
	}

	/**
	 * Same handler as parseSina: the ShareRenrenResponse name also yields a CommonResponse.
	 */
	private Object parseShareRenren(InputStream stream) {
		CommonResponse renrenResponse = null;
		try {
			CommonHandler shareLoginResponseHandler = new CommonHandler();
			parser.parse(stream, shareLoginResponseHandler);
			renrenResponse = shareLoginResponseHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return renrenResponse;
	}

	private Object parseMyResponses(InputStream stream) {
		MyResponsesResponse myResponsesResponse = null;
		try {
			ResponsesResponseHandler myResponsesResponseHandler = new ResponsesResponseHandler();
			parser.parse(stream, myResponsesResponseHandler);
			myResponsesResponse = myResponsesResponseHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return myResponsesResponse;
	}

	private Object parseMyResponseDetail(InputStream stream) {
		MyResponseDetail detail = null;
		try {
			ResponseDetailHandler handler = new ResponseDetailHandler();
			parser.parse(stream, handler);
			detail = handler.getDetail();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return detail;
	}

	/**
	 * Reached through ResponseFacade.isSuccess; a null return here is reported there as false.
	 */
	private Object parseCommon(InputStream stream) {
		CommonResponse commonResponse = null;
		try {
			CommonHandler commonHandler = new CommonHandler();
			parser.parse(stream, commonHandler);
			commonResponse = commonHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return commonResponse;
	}

	private Object parseMyPublishs(InputStream stream) {
		MyPublishsResponse myPublishsResponse = null;
		try {
			PublishListHandler publishListHandler = new PublishListHandler();
			parser.parse(stream, publishListHandler);
			myPublishsResponse = publishListHandler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return myPublishsResponse;
	}

	private Object parseNewPublish(InputStream stream) {
		NewPublish newPublish = null;
		try {
			NewPublishHandler handler = new NewPublishHandler();
			parser.parse(stream, handler);
			newPublish = handler.getPublish();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return newPublish;
	}

	private Object parseMyPublishItem(InputStream stream) {
		MyPublishItem publishItem = null;
		try {
			PublishItemHandler handler = new PublishItemHandler();
			parser.parse(stream, handler);
			publishItem = handler.getItem();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return publishItem;
	}

	private Object parseUnreadCount(InputStream stream) {
		UnreadCountResponse response = null;
		try {
			UnreadCountResponseHandler handler = new UnreadCountResponseHandler();
			parser.parse(stream, handler);
			response = handler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * getResult copies the handler's item list into the response's activities before handing it
	 * back.
	 */
	private Object parseMyActivity(InputStream stream) {
		MyActivity_res response = null;
		try {
			MyActivityHandler handler = new MyActivityHandler();
			parser.parse(stream, handler);
			response = handler.getResult();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return response;
	}

	private Object parseMyPublishDetail(InputStream stream) {
		MyPublishDetail detail = null;
		try {
			PublishDetailHandler handler = new PublishDetailHandler();
			parser.parse(stream, handler);
			detail = handler.getDetail();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return detail;
	}

	private Object parseNewChatingMsg(InputStream stream) {
		NewChatingMsgResponse response = null;
		try {
			NewChatingMsgHandler handler = new NewChatingMsgHandler();
			parser.parse(stream, handler);
			response = handler.getResponse();
		} catch (Exception e) {
			SystemUtil.logDebugDefault(e.toString());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Dispatch is by exact full class name, tested in order, and the first match wins. Example:
	 * CommonResponse.class gives "com.jalvonex.Sinbad.models.bean.CommonResponse". That name fails
	 * the first fifteen comparisons and equals beanPackage + "CommonResponse", so parseCommon
	 * runs. A class that matches none of the seventeen branches returns null.
	 */
	public Object parse(Class<?> type, String url) {
		SystemUtil.logVerbose("ALAN", "<<<<<<<<<<<<<<<<<<<<<<< SERVER <<<<<<<<<<<<<<<<<<<<<<<");
		SystemUtil.logDebug("ALAN", "\t" + url);
		SystemUtil.logVerbose("ALAN", "------------------------------------------------------");

		Object data = null;
		// The stream is requested before the type is checked, so it is fetched even when no branch
		// matches.
		stream = StreamFactory.toStream(url);

		if (type.getName().equals(beanPackage + "LoginResponse")) {
			data = parseLogin(stream);
		} else if (type.getName().equals(beanPackage + "RegisterResponse")) {
			data = parseRegister(stream);
		} else if (type.getName().equals(beanPackage + "VersionCheckResponse")) {
			data = parseVersionCheck(stream);
		} else if (type.getName().equals(beanPackage + "BrowseResponse")) {
			data = parseBrowse(stream);
		} else if (type.getName().equals(beanPackage + "NewChatingMsgResponse")) {
			data = parseNewChatingMsg(stream);
		} else if (type.getName().equals(beanPackage + "NewPublish")) {
			data = parseNewPublish(stream);
		} else if (type.getName().equals(beanPackage + "MyPublishsResponse")) {
			data = parseMyPublishs(stream);
		} else if (type.getName().equals(beanPackage + "MyResponsesResponse")) {
			data = parseMyResponses(stream);
		} else if (type.getName().equals(beanPackage + "MyPublishDetail")) {
			data = parseMyPublishDetail(stream);
		} else if (type.getName().equals(beanPackage + "MyPublishItem")) {
			data = parseMyPublishItem(stream);
		} else if (type.getName().equals(beanPackage + "MyResponseDetail")) {
			data = parseMyResponseDetail(stream);
		} else if (type.getName().equals(beanPackage + "UnreadCountResponse")) {
			data = parseUnreadCount(stream);
		} else if (type.getName().equals(beanPackage + "SinaResponse")) {
			data = parseSina(stream);
		} else if (type.getName().equals(beanPackage + "ShareLoginResponse")) {
			data = parseShareLogin(stream);
		} else if (type.getName().equals(beanPackage + "ShareRenrenResponse")) {
			data = parseShareRenren(stream);
		} else if (type.getName().equals(beanPackage + "CommonResponse")) {
			data = parseCommon(stream);
		} else if (type.getName().equals(beanPackage + "MyActivity_res")) {
			data = parseMyActivity(stream);
		}
		return data;
	}

}
