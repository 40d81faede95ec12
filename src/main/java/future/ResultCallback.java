package future;

/** Gets the result of a request: exactly one of its methods is called. */
public interface ResultCallback<T> {
    void onSuccess(T value);

    void onFailure(Throwable error);
}
