package lists;

import media.PeriodId;

import java.util.List;

/** An unmodifiable copy of an item list. */
public final class Wrapper {
    public final List<PeriodId> items;

    private Wrapper(List<PeriodId> items) {
        this.items = items;
    }

    public static Wrapper wrap(ItemList list) {
        return new Wrapper(List.copyOf(list));
    }
}
