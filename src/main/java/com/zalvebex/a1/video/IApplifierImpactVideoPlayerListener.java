/*
 * Callbacks a video player reports to: completion through MediaPlayer, plus playback start, skip,
 * error, hiding and reaching marked positions, alongside the inherited view-listener events.
 */
package com.zalvebex.a1.video;

import android.media.MediaPlayer;

import com.zalvebex.a1.view.IApplifierImpactViewListener;
import com.zalvebex.a1.webapp.ApplifierImpactWebData;

public interface IApplifierImpactVideoPlayerListener extends MediaPlayer.OnCompletionListener, IApplifierImpactViewListener {
	void onEventPositionReached (ApplifierImpactWebData.ApplifierVideoPosition position);
	void onVideoSkip();
	void onVideoPlaybackStarted();
	void onVideoPlaybackError();
	void onVideoHidden();
}
