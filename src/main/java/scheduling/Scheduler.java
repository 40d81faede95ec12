package scheduling;

import backends.Backend;
import work.Executor;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/** Sends events through the transport backends registered under their names. */
public final class Scheduler {
    public static final Logger LOGGER = Logger.getLogger(Scheduler.class.getName());
    public final Map<String, Backend> backends = new HashMap<>();
    /** A sequencing.Sequencer. */
    public Executor executor;
}
