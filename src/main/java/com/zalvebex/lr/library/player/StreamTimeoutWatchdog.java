/*
 * Run once the stream timeout has elapsed, it stops the linear file player with a timeout error
 * unless playback finished or no stream was set up.
 */
package com.zalvebex.lr.library.player;

import com.zalvebex.lr.library.error.StreamError;
import com.zalvebex.lr.library.error.StreamErrorCode;
import com.zalvebex.lr.library.dev.Debug;

class StreamTimeoutWatchdog implements Runnable {
    final LinearFilePlayer player;

    StreamTimeoutWatchdog(LinearFilePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!player.finished && player.url != null && player.streamInfo != null) {
            Debug.w("Video stream has timed out");
            // The error text carries the configured timeout, the stream info and the URL.
            LinearFilePlayer.stopWithError(player, new StreamError(StreamErrorCode.LinearFileTimeout, "timeout=" + player.config.timeoutMs + "ms " + player.streamInfo + " url=" + player.url));
        }
    }
}
