/*
 * Pairs a mutable cached-values State with a mutable name string.
 */
package views;

public final class Delegate {
    public State state;
    public String name;
}
