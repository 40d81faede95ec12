package events;

import app.platform.bridge.TaggedHolder;
import app.task.AnalyticsDispatcher;

/** Wraps the player core. */
public final class PlayerWrapper {
    public Core core;

    /** The player's config state and its analytics. */
    public static final class Core {
        public TaggedHolder state;
        public AnalyticsDispatcher analytics;
    }
}
