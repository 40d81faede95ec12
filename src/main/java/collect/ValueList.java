package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

/** An immutable ordered list. */
public abstract class ValueList extends AbstractList<Object> {
    /** An iterator over no elements. */
    public static final IndexedIterator EMPTY_ITERATOR = new IndexedIterator(Collections.emptyList());

    /** The elements of items, in order, as a ValueList. */
    public static ValueList copyOf(Collection items) {
        return items instanceof ValueList ? (ValueList) items : new ArrayValueList(items.toArray());
    }
}
