package app.task;

import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;

/** Reports playback metrics through an Android media-metrics playback session. */
public final class MetricsReporter {
    public PlaybackSession session;

    public static void reportPlaybackState(MetricsReporter reporter, PlaybackStateEvent event) {
        reporter.session.reportPlaybackStateEvent(event);
    }
}
