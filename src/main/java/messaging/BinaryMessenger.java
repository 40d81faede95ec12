package messaging;

/** The host's link to the other side: sends the bytes on the channel and hands the reply's bytes to reply. */
public interface BinaryMessenger {
    void send(String channel, byte[] message, Reply reply);
}
