package rtsp;

import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import auth.Credentials;
import collect.PairMap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;
import java.util.ArrayDeque;
import protocol.Envelope;
import session.SessionListener;

/**
 * An RTSP 1.0 client session on uri. It sends its requests through sender to writer; a MessageHandler handles the
 * server's messages (kind-18 DispatchTasks) on the handler's thread. OPTIONS leads to DESCRIBE, the description to
 * a SETUP (over TCP) per track, and the set-up session to PLAY.
 */
public final class Client {
    public final Envelope sender = new Envelope(1, 0);
    /** The requests sent and not yet answered, by CSeq. */
    public final SparseArray<Request> pendingRequests = new SparseArray<>();
    public final String userAgent;
    public final SessionListener listener;
    public final PlaybackListener playbackListener;
    public final StreamWriter writer;
    public final Handler handler;
    /** The tracks still to set up. */
    public final ArrayDeque<Uri> tracks = new ArrayDeque<>();
    /** -1 failed, 0 initial, 1 set up, 2 playing. */
    public int state;
    public Uri uri;
    public Credentials credentials;
    public String sessionId;
    /** Whether authorization was sent after a 401. */
    public boolean authenticated;
    public AuthInfo authInfo;
    public long timeoutMs;
    public KeepAliveTask keepAlive;
    /** A position to seek to; Long.MIN_VALUE + 1 for none. */
    public long pendingSeek = Long.MIN_VALUE + 1;
    private int channel;

    public Client(Uri uri, String userAgent, SessionListener listener, PlaybackListener playbackListener,
            StreamWriter writer, Handler handler) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.listener = listener;
        this.playbackListener = playbackListener;
        this.writer = writer;
        this.handler = handler;
        credentials = MessageUtil.credentialsFrom(uri);
        sender.value = this;
        writer.client = this;
    }

    /** Sends SETUP for the next track, on the next two interleaved channels, or PLAY once all are set up. */
    public void onSessionReady() {
        Uri track = tracks.poll();
        if (track == null) {
            sender.send(sender.newRequest(6, sessionId, null, uri));
            return;
        }
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1);
        channel += 2;
        sender.send(sender.newRequest(10, sessionId, PairMap.of(1, new Object[]{"Transport", transport}, null), track));
    }

    /** Ends the session with error: the state becomes -1 and the listener hears of it. */
    public static void fail(Client client, u0_2 error) {
        client.state = -1;
        client.listener.onError(error.getMessage(), error);
    }
}
