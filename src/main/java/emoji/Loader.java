package emoji;

public final class Loader {
    /** The font provider to query, a key of fonts.FontProviders.INSTALLED. */
    public Object provider;
}
