package fonts;

public interface Callback {
    /** The font loaded: the font file's contents. */
    void success(byte[] font);

    void fail(Throwable error);
}
