package emoji;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A font provider's state: the executor that loads fonts and the listeners of the load. */
public final class Data {
    public final Object lock = new Object();
    public Executor executor;
    public final List<Listener> listeners = new ArrayList<>();

    public void register(Listener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }
}
