package hardware;

/** The camera service could not be reached. */
public final class CameraAccessError extends Exception {
}
