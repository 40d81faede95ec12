package function;

/** Receives values. */
public interface Sink {
    void accept(Object value);
}
