package core;

/** The camera list could not be read. */
public final class PresenceError extends Exception {
    public PresenceError(Throwable cause) {
        super(cause);
    }
}
