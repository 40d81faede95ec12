package provider;

/** Supplies a value. */
public interface ValueSource {
    Object get();
}
