package app.callback;

import instances.InstanceManagerHolder;

/** The WebViewClient API handler: reaches the instance manager, messenger and codec through its holder. */
public final class WebViewClientHandler {
    public final InstanceManagerHolder holder;

    public WebViewClientHandler(InstanceManagerHolder holder) {
        this.holder = holder;
    }
}
