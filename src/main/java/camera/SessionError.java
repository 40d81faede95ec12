package camera;

/** The kinds of session error. */
public enum SessionError {
    /** The session's surface must be reset. */
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
