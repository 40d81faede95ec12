/*
 * A callback that gets either a success value or an error.
 */
package futures;

public interface Result { void success(Object value); void error(Throwable error); }
