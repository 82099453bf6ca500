// Stand-in for the AdColony SDK's ad base class.
package com.zalvebex.ac;

public class AdColonyAd {
	boolean shown = false;

	public boolean shown() {
		return shown;
	}
}
