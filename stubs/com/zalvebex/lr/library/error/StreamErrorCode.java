// Stand-in for the LiveRail SDK's stream error codes.
package com.zalvebex.lr.library.error;

public enum StreamErrorCode {
	LinearFileTimeout
}
