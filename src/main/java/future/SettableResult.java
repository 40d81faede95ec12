package future;

/** A result completed with a value or an exception. */
public interface SettableResult {
    void set(Object value);

    void setException(Throwable error);
}
