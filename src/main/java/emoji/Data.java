package emoji;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A font provider's state: the font file it serves, the executor that loads fonts and the listeners of the load. */
public final class Data {
    public final Object lock = new Object();
    public File file;
    public Executor executor;
    public final List<Listener> listeners = new ArrayList<>();

    /** Adds the listener and starts a load of the file for it on the executor. */
    public void register(Listener listener) {
        synchronized (lock) {
            listeners.add(listener);
            executor.execute(() -> {
                try {
                    listener.onLoaded(Files.readAllBytes(file.toPath()));
                } catch (IOException e) {
                    listener.onFailed(e);
                }
            });
        }
    }
}
