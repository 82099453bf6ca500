// Stand-in for the LiveRail SDK's linear file player, a video renderer that is not rebuilt here: it
// decodes nothing and only counts the file's play time on the main looper, paused time left out.
package com.zalvebex.lr.library.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zalvebex.lr.library.AdView;
import com.zalvebex.lr.library.error.StreamError;

public class LinearFilePlayer {
	/** How long every linear file plays; shorter than the stream timeout. */
	public static final long PLAY_MS = 3000;

	static class Config {
		long timeoutMs = 5000;
	}

	final Config config = new Config();
	final AdView adView;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean finished = false;
	String url;
	String streamInfo;
	private long remainingMs = PLAY_MS;
	private long resumedAt;
	private boolean paused = false;

	private final Runnable onEnd = new Runnable() {
		@Override
		public void run() {
			finished = true;
			adView.onVideoEnded();
		}
	};

	public LinearFilePlayer(AdView adView) {
		this.adView = adView;
	}

	public void play(String url, String streamInfo) {
		this.url = url;
		this.streamInfo = streamInfo;
		handler.postDelayed(new StreamTimeoutWatchdog(this), config.timeoutMs);
		resumedAt = SystemClock.uptimeMillis();
		handler.postDelayed(onEnd, remainingMs);
	}

	public void pause() {
		if (!paused && !finished) {
			paused = true;
			handler.removeCallbacks(onEnd);
			remainingMs -= SystemClock.uptimeMillis() - resumedAt;
		}
	}

	public void resume() {
		if (paused && !finished) {
			paused = false;
			resumedAt = SystemClock.uptimeMillis();
			handler.postDelayed(onEnd, remainingMs);
		}
	}

	public void stop() {
		handler.removeCallbacks(onEnd);
		finished = true;
	}

	/** Ends playback and hands the error on to the AdView. */
	static void stopWithError(LinearFilePlayer player, StreamError error) {
		player.stop();
		player.adView.onStreamError(error);
	}
}
