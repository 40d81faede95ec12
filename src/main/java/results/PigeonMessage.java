package results;

/** The outcome of a call: the success value, or a Failure. */
public final class PigeonMessage {
    public final Object value;

    public PigeonMessage(Object value) {
        this.value = value;
    }

    /** The Failure's throwable, null for any other value. */
    public static Throwable getError(Object value) {
        return value instanceof Failure ? ((Failure) value).error : null;
    }
}
