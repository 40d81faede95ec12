package emoji;

import fonts.Callback;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes a font load's outcome to the callback, on the executor. */
public final class Listener {
    public final Callback callback;
    public final ThreadPoolExecutor executor;

    public Listener(Callback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
