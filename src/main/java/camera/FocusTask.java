/*
 * A scheduled runnable that ends a focus-and-metering request on timeout or cancellation. It
 * completes Session.pending and drops the session's FocusCallback from the camera's callbacks.
 */
package camera;

import core.CanceledOperationException;

import futures.Result;

/** Ends request focusId if still current and pending: kind 0 (timeout) as not focused, kind 1 as cancelled. */
public final class FocusTask implements Runnable {
    public final Session session;
    public final long focusId;
    public final int kind;

    public FocusTask(Session session, long focusId, int kind) {
        this.session = session;
        this.focusId = focusId;
        this.kind = kind;
    }

    @Override
    public void run() {
        Result pending = session.pending;
        // A different focusId means a newer request replaced this one, so this task must not touch
        // that request's result.
        if (focusId != session.focusId || pending == null) {
            return;
        }
        session.pending = null;
        session.camera.callbacks.set.remove(session.callback);
        if (kind == 0) {
            pending.success(false);
        } else {
            pending.error(new CanceledOperationException("Cancelled after the focus and metering duration."));
        }
    }
}
