package app.callback;

import app.platform.bridge.FlutterError;

import java.util.List;

/** Gets the other side's reply to an event: an error reply [code, message, details] or none (null) is reported. */
public final class ReplyCallback {
    public final int kind;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    public void onReply(Object reply) {
        if (reply == null) {
            FlutterError.report("channel-error", "Unable to establish connection on channel.", "");
        } else if (reply instanceof List && ((List<?>) reply).size() == 3) {
            List<?> error = (List<?>) reply;
            FlutterError.report((String) error.get(0), (String) error.get(1), error.get(2));
        }
    }
}
