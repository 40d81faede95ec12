package hardware;

/** The camera service could not be reached; the cause is the service's exception. */
public final class CameraAccessError extends Exception {
    public CameraAccessError(Throwable cause) {
        super(cause);
    }
}
