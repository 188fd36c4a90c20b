package com.evvemex.liveness;

import java.util.Map;

public class ResponseData {

	/** Response status code */
	public final int code;

	/** Raw data from this response. */
	public final byte[] data;

	/** Response headers. */
	public final Map<String, String> headers;

	/**
	 * Set by the caller; not derived from code here.
	 */
	public final boolean ok;

	/**
	 * networkTimeMs is accepted but not stored.
	 */
	public ResponseData(int statusCode, byte[] data, Map<String, String> headers,
			boolean ok, long networkTimeMs) {
		this.code = statusCode;
		this.data = data;
		this.headers = headers;
		this.ok = ok;
	}

}
