/*
 * A checked exception built only through the malformed factory, which takes a message and a cause.
 */
package parser;

/** Malformed input. */
public final class ParseError extends Exception {
    private ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseError malformed(String message, Throwable cause) {
        return new ParseError(message, cause);
    }
}
