package hardware;

/** The camera service as the presence source asks it. */
public interface ReplyCallback {
    /** The available camera ids. */
    String[] getCameraIdList() throws CameraAccessError;
}
