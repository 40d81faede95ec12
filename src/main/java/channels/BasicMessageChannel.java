package channels;

import messaging.BinaryMessenger;
import messaging.Reply;

/** A named channel: messages go out encoded by the codec through the messenger, replies come back decoded (none: null). */
public final class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final qa.MessageCodec codec;

    /** taskQueue is not used (callers pass null). */
    public BasicMessageChannel(BinaryMessenger messenger, String name, qa.MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, codec.encode(message), bytes -> reply.send(bytes == null ? null : codec.decode((byte[]) bytes)));
    }
}
