package session;

/** Hears of the problems of an RTSP session. */
public interface SessionListener {
    /** error is the exception that ended the session, or null for a problem the session goes on after. */
    void onError(String message, Throwable error);
}
