// Stand-in for the LiveRail SDK's debug log.
package com.zalvebex.lr.library.dev;

import android.util.Log;

public class Debug {
	public static void w(String message) {
		Log.w("LiveRail", message);
	}
}
