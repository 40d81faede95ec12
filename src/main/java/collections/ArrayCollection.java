package collections;

import java.util.AbstractList;

/** A read-only view of an array, in array order. */
public final class ArrayCollection<E> extends AbstractList<E> {
    private final E[] values;

    public ArrayCollection(E[] values) {
        this.values = values;
    }

    @Override
    public E get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
