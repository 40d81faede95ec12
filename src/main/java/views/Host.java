package views;

public interface Host {
    /** The current value, or null for none. */
    Value current();

    Object id();
}
