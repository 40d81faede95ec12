package app.callback;

import messaging.Reply;

/** Hands the decoded reply of a channel message to the callback; kind names the channel (one per event). */
public final class PigeonReplyHandler implements Reply {
    public final int kind;
    public final ReplyCallback callback;

    public PigeonReplyHandler(int kind, ReplyCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void send(Object reply) {
        callback.onReply(reply);
    }
}
