/*
 * Builds HTTP requests with HttpURLConnection and turns every reply into a ResponseResult. Plain
 * requests encode a parameter map as UTF-8 form text, placed in the query for GET and in the body
 * otherwise, while uploads stream a multipart body. Both paths share open() for the method and
 * timeouts, and readResult() for parsing. Both disconnect in finally and return null on an
 * IOException.
 */
package com.letv.xiaoxiaoban.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls the web API. Every reply is a JSON object {"status": int, "data": ...}; status 1 is success.
 */
public class HttpUtils {
	private static final String TAG = "HttpUtils";

	public static final String API_URL = "http://api.example";
	/** Set by SplashActivity (inner or outer address). */
	public static String HOST_API = "http://api.example";
	/** Prefix of media paths. */
	public static final String HOST_RESOURCE = "http://res.example";
	/** Prefix of picture paths. */
	public static final String HTTP_DOMAIN = "http://res.example";

	/**
	 * Connection setup may take 15 s and each read may wait 30 s before an IOException.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	public static String getData(JSONObject json) {
		// Null when the reply or its "data" is missing or JSON null; an array or object comes back
		// as its JSON text.
		if (json == null || json.isNull("data")) {
			return null;
		}
		return json.optString("data");
	}

	public static int getStatus(JSONObject json) {
		if (json == null) {
			return 0;
		}
		// 0 stands for a missing reply or a missing status.
		return json.optInt("status", 0);
	}

	/**
	 * GET sends the parameters in the query, POST/PUT/DELETE as a form body.
	 * Returns null when the server cannot be reached.
	 */
	public static ResponseResult startRequest(String url, Map<String, ?> params, String method) {
		HttpURLConnection conn = null;
		try {
			String query = encodeParams(params);
			// Any method other than GET, in any letter case, sends a body.
			boolean inQuery = "GET".equalsIgnoreCase(method);
			if (inQuery && query.length() > 0) {
				// Adds "&" when the URL already has a query, so "…/list?a=1" with "b=2" becomes
				// "…/list?a=1&b=2".
				url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
			}
			conn = open(url, method);
			if (!inQuery) {
				byte[] body = query.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length mode sends a Content-Length, and an empty map sends an empty body.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			return readResult(conn);
		} catch (IOException e) {
			// For GET the logged URL includes the query.
			Log.e(TAG, method + " " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Multipart upload: the parameters as text parts, the file under fieldName.
	 */
	public static ResponseResult startUploadRequest(String url, Map<String, ?> params,
			String fieldName, String filePath, String method) {
		// The boundary changes with the clock, so each upload gets its own.
		String boundary = "----LeXiaoXiaoBan" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = open(url, method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked mode lets the file stream without knowing its size first.
			conn.setChunkedStreamingMode(8192);
			OutputStream out = conn.getOutputStream();
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					// Null values are skipped, as in encodeParams.
					if (entry.getValue() == null) {
						continue;
					}
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			// The part's filename is the file's last path segment.
			File file = new File(filePath);
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
					+ "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The leading CRLF ends the file's data before the closing boundary.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			// The whole body is written before readResult asks for the response code.
			return readResult(conn);
		} catch (IOException e) {
			Log.e(TAG, "upload " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * GET API_URL/api/1.0/device/op; a value of -1 leaves that parameter out.
	 */
	public static ResponseResult operateDevice(String sno, String key, String act, String op, int id,
			int uid, int volume, int seconds, int ptype, String type) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", sno);
		params.put("key", key);
		params.put("act", act);
		params.put("op", op);
		params.put("type", type);
		// Example: a volume of -1 leaves "volume" out, and other ints go as decimal text; null
		// strings are dropped later by encodeParams.
		putIfSet(params, "id", id);
		putIfSet(params, "uid", uid);
		putIfSet(params, "volume", volume);
		putIfSet(params, "seconds", seconds);
		putIfSet(params, "ptype", ptype);
		return startRequest(API_URL + "/api/1.0/device/op", params, "GET");
	}

	private static void putIfSet(Map<String, Object> params, String name, int value) {
		if (value != -1) {
			params.put(name, String.valueOf(value));
		}
	}

	private static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Upper-cases the method, so "post" works too.
		conn.setRequestMethod(method.toUpperCase());
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		// Caching is off so every call reaches the server.
		conn.setUseCaches(false);
		return conn;
	}

	private static String encodeParams(Map<String, ?> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Both key and value are URL-encoded, so {"q": "a b"} gives "q=a+b".
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * A JSON object body (error bodies too) gives its status and data; any other body keeps the
	 * HTTP code as its status.
	 */
	private static ResponseResult readResult(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Codes 400 and above read the error stream, which may be null; then the body stays "".
		InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
		String body = "";
		if (in != null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			body = bytes.toString("UTF-8");
		}
		try {
			return new ResponseResult(new JSONObject(body));
		} catch (Exception e) {
			// Invalid JSON, including an empty body, lands here.
			return new ResponseResult(code, body, code);
		}
	}
}
