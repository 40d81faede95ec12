/*
 * An ArrayList of PeriodId items, which Wrapper copies into an unmodifiable list.
 */
package lists;

import media.PeriodId;

import java.util.ArrayList;

public final class ItemList extends ArrayList<PeriodId> {
}
