package processing;

import pipeline.Dispatcher;

public final class Forwarder {
    /** Whether jobs run on the main thread. */
    public boolean mainThread;
    public Dispatcher.Store store;
}
