package monitoring;

import listeners.ListenerHandle;

import java.util.ArrayList;
import java.util.List;

/** The request monitor: the handles of the active request listeners. */
public final class Monitor {
    public final List<ListenerHandle> list = new ArrayList<>();
}
