package inject;

import provider.ValueSource;

/** What waits for a deferred provider's value source. */
public interface DeferredHandler {
    void handle(ValueSource source);
}
