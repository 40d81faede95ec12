/*
 * Walks a list front to back by position, reading size and get on each step, so later size changes
 * show up in hasNext.
 */
package collect;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Iterates over a list by index. */
public final class IndexedIterator implements Iterator<Object> {
    private final List<?> list;
    private int index;

    public IndexedIterator(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
