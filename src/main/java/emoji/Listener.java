package emoji;

import fonts.Callback;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes a font load's outcome to the callback, on the executor, and then shuts the executor down. */
public final class Listener {
    public final Callback callback;
    public final ThreadPoolExecutor executor;

    public Listener(Callback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(byte[] font) {
        callback.success(font);
        executor.shutdown();
    }

    public void onFailed(Throwable error) {
        callback.fail(error);
        executor.shutdown();
    }
}
