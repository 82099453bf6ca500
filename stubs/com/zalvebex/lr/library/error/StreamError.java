// Stand-in for the LiveRail SDK's stream error.
package com.zalvebex.lr.library.error;

public class StreamError extends Exception {
	private final StreamErrorCode code;

	public StreamError(StreamErrorCode code, String message) {
		super(message);
		this.code = code;
	}

	public StreamErrorCode getCode() {
		return code;
	}
}
