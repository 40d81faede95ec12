package camera;

import static android.hardware.camera2.CaptureResult.*;

import android.hardware.camera2.CaptureResult;

import futures.Result;

/** Watches the capture results for one focus-and-metering request. */
public final class FocusCallback {
    public final Session session;
    /** The camera has AF mode AUTO: the AF trigger ends in a locked state. */
    public final boolean autoFocus;
    /** Sensor timestamp at the start: results up to it are older than the request. */
    public final long timestamp;

    public FocusCallback(Session session, boolean autoFocus, long timestamp) {
        this.session = session;
        this.autoFocus = autoFocus;
        this.timestamp = timestamp;
    }

    /**
     * Whether focus is done: at the first newer result without AF regions or AUTO mode, else once the AF state is
     * locked. The pending result then gets whether focus locked on its subject.
     */
    public boolean done(CaptureResult result) {
        Integer state = result.get(CONTROL_AF_STATE);
        boolean focused = state != null && state == CONTROL_AF_STATE_FOCUSED_LOCKED;
        boolean locked = focused || state != null && state == CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        if (result.get(SENSOR_TIMESTAMP) <= timestamp || session.afActive && autoFocus && !locked) {
            return false;
        }
        Result pending = session.pending;
        session.pending = null;
        if (pending != null) {
            pending.success(focused);
        }
        return true;
    }
}
