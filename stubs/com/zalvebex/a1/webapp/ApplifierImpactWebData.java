// Stand-in type for the video ad SDK's web data, whose ApplifierVideoPosition IApplifierImpactVideoPlayerListener uses.
package com.zalvebex.a1.webapp;

public class ApplifierImpactWebData {
	public enum ApplifierVideoPosition {}
}
