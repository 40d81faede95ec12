/*
 * Interface for taking one completion value through complete.
 */
package completions;

public interface Completion {
    void complete(Object value);
}
