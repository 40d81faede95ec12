package core;

/** Signals that an operation was cancelled. */
public final class CanceledOperationException extends RuntimeException {
    public CanceledOperationException(String message) {
        super(message);
    }
}
