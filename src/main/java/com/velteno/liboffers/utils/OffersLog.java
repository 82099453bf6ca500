/*
 * Passes debug messages straight to Android's Log.d under the caller's tag.
 */
package com.velteno.liboffers.utils;

import android.util.Log;

public class OffersLog {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
