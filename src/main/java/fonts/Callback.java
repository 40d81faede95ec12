package fonts;

public interface Callback {
    void fail(Throwable error);
}
