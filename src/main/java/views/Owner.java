/*
 * Reaches a target object through a mutable, nested holder object.
 */
package views;

public final class Owner {
    public Holder holder;

    public static final class Holder {
        /** The views.Delegate. */
        public Object target;
    }
}
