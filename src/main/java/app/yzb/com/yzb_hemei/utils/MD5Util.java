/*
 * Percent-encodes text as UTF-8 with URLEncoder, returning null only when UTF-8 is reported
 * unsupported.
 */
package app.yzb.com.yzb_hemei.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MD5Util {

	public static final String encode(String plaintext) {
		String name = null;
		try {
			name = URLEncoder.encode(plaintext, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return name;

	}

}
