package com.zalvebex.fuseapi;

/**
 * The host app's identity, set by the app before ads are requested.
 */
public class FuseAPI {
	public static String packageName;
	/**
	 * An empty appName makes LiveRail use a fixed default video id.
	 */
	public static String appName;
}
