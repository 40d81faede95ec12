package rtsp;

import collect.ValueList;

/** Hears when an RTSP session starts playing. */
public interface PlaybackListener {
    /** Playback starts at startMs; tracks holds a PairMap per track of the RTP-Info header (may be none). */
    void onPlay(long startMs, ValueList tracks);
}
