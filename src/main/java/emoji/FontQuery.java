/*
 * Wraps the font provider state that a provider query returns.
 */
package emoji;

public final class FontQuery {
    public final Data data;

    public FontQuery(Data data) {
        this.data = data;
    }
}
