/*
 * Gives static access to one shared ResponseParser: fetch parses the response at a URL into the
 * requested bean type or returns null, and isSuccess reduces a CommonResponse parse to a boolean.
 */
package com.jalvonex.Sinbad.models.api;

import com.jalvonex.Sinbad.models.bean.CommonResponse;
import com.jalvonex.common.util.SystemUtil;

public class ResponseFacade {
	private static ResponseParser parser = new ResponseParser();

	/**
	 * Synchronized because every caller shares the single static parser, including its stream
	 * field and SAXParser.
	 */
	public static synchronized Object fetch(Class<?> type, String url) {
		Object ret = null;

		try {
			ret = parser.parse(type, url);
		} catch (Exception e) {
			SystemUtil.logError("ALAN", e.toString());
		}

		return ret;
	}

	/**
	 * True only when a CommonResponse came back with errCode 0; a null result from fetch, from a
	 * failed parse or an exception, gives false.
	 */
	public static boolean isSuccess(String url) {
		CommonResponse common = null;

		try {
			common = (CommonResponse) fetch(CommonResponse.class, url);
		} catch (Exception e) {
			SystemUtil.logError("CATCH", e.toString());
			return false;
		}
		if (common == null) {
			return false;
		} else {
			return common.errCode == 0 ? true : false;
		}

	}
}
