package plugin;

/** An error replied as [code, message, null]. */
public final class PluginException extends RuntimeException {
    public final String code;
    public final String message;

    public PluginException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
