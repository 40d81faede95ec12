/*
 * Supplies an ItemList of period ids through items.
 */
package lists;

public interface Source {
    ItemList items();
}
