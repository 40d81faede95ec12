/*
 * A Runnable that hands one stored TransformationInfo to a FrameCallback's onTransformation when
 * run, so the delivery can be queued on an executor.
 */
package core;

import support.FrameCallback;

/** Delivers a transformation to a listener (kind 0). */
public final class ListenerTask implements Runnable {
    private final FrameCallback listener;
    private final TransformationInfo info;

    public ListenerTask(FrameCallback listener, TransformationInfo info, int kind) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        listener.onTransformation(info);
    }
}
