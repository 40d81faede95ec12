package runnables;

import app.platform.bridge.AudioListener;

/** A listener call to post to a handler's thread. Kind 18: the audio track was released. */
public final class CallbackRunnable implements Runnable {
    private final int kind;
    private final AudioListener listener;

    public CallbackRunnable(int kind, AudioListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 18) {
            listener.onReleased();
        }
    }
}
