package loader;

import app.platform.bridge.TaggedHolder;
import executor.TaskFuture;

/** Loads a media source; pending gets the source once built. */
public final class SourceLoader {
    public final TaskFuture pending = new TaskFuture();
    public Object options;

    public Object build(TaggedHolder configurer, Object options, int flags) {
        return configurer.config.build(options, flags);
    }
}
