package inject;

import provider.ValueSource;

/** A provider whose value source is given later, once. */
public final class DeferredProvider {
    /** The delegate until a source is provided. */
    public static final ValueSource NOT_PROVIDED = () -> null;

    public ValueSource delegate = NOT_PROVIDED;
    /** What waits for the source; a no-op until something waits. */
    public DeferredHandler handler = source -> { };
}
