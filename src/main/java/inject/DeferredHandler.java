package inject;

/** What waits for a deferred provider's value source. */
public interface DeferredHandler {
}
