package app.callback;

/** The native WebViewClient proxy; its events go to the other side through its handler. */
public final class WebViewClientInstance {
    public final WebViewClientHandler handler;

    public WebViewClientInstance(WebViewClientHandler handler) {
        this.handler = handler;
    }
}
