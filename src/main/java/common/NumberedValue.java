package common;

/** A value with a number. */
public final class NumberedValue {
    public final Object value;
    public final long number;

    public NumberedValue(Object value, long number) {
        this.value = value;
        this.number = number;
    }
}
