package rtsp;

import android.os.Handler;
import protocol.Envelope;

/** Keeps a client's session alive: an OPTIONS request every delayMs until the client fails. */
public final class KeepAliveTask implements Runnable {
    public final Client client;
    public final long delayMs;
    public final Handler handler;
    /** True while a run is posted. */
    public boolean scheduled;

    public KeepAliveTask(Client client, long delayMs) {
        this.client = client;
        this.delayMs = delayMs;
        handler = client.handler;
    }

    @Override
    public void run() {
        scheduled = client.state != -1;
        if (scheduled) {
            Envelope sender = client.sender;
            sender.send(sender.newRequest(4, client.sessionId, null, client.uri));
            handler.postDelayed(this, delayMs);
        }
    }
}
