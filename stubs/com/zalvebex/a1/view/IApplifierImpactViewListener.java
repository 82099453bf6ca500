// Stand-in type for the video ad SDK's view listener, which IApplifierImpactVideoPlayerListener extends.
package com.zalvebex.a1.view;

public interface IApplifierImpactViewListener {
}
