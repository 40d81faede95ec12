package app.callback;

/** An error whose own code, message and details are replied. */
public final class Response extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public Response(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
