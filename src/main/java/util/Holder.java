package util;

/** A mutable holder of one value. */
public final class Holder {
    public Object value;
}
