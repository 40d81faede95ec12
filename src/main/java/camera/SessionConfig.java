package camera;

/** The configuration of a capture session. */
public final class SessionConfig {
}
