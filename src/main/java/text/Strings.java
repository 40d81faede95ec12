package text;

public final class Strings {
    /** The four parts' string forms joined. */
    public static String concat(Object a, Object b, Object c, Object d) {
        return "" + a + b + c + d;
    }
}
