/*
 * Empty marker interface with no methods, unrelated to the concurrent Executor.
 */
package work;

public interface Executor {
}
