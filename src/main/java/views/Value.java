/*
 * Empty marker type for values hosts report and State caches.
 */
package views;

public interface Value {
}
