/*
 * Gathers items in an ArrayList; each build copies them into a new array, so later adds leave
 * built lists unchanged.
 */
package collect;

import java.util.ArrayList;

/** Collects elements in order for an ArrayValueList. */
public final class ListBuilder {
    private final ArrayList<Object> items;

    public ListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public void add(Object item) {
        items.add(item);
    }

    public ArrayValueList build() {
        return new ArrayValueList(items.toArray());
    }
}
