package collect;

/** An immutable list backed by an array. */
public final class ArrayValueList extends ValueList {
    public static final ArrayValueList EMPTY = new ArrayValueList();

    private final Object[] items;

    /** Takes the array over: it must not change afterwards. */
    public ArrayValueList(Object... items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
