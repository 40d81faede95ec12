package routing;

import android.os.Handler;

import audio.AudioListener;
import util.Holder;

/** Watches audio routing; routed devices are handled on handler. outputHolder holds the AudioOutput. */
public final class RoutingMonitor {
    public Handler handler;
    public AudioListener listener;
    public Holder outputHolder;
}
