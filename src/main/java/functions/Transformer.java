/*
 * A function interface that maps one value to another through apply.
 */
package functions;

public interface Transformer {
    Object apply(Object value);
}
