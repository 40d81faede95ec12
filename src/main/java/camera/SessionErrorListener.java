package camera;

/** Told when a session config hits an error. */
public interface SessionErrorListener {
    void onError(SessionConfig config, SessionError error);
}
