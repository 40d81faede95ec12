package rtsp;

import android.net.Uri;
import collect.PairMap;

/** A request that was sent: what it was built from and the headers it carried. */
public final class Request {
    public final int method;
    public final Uri uri;
    public final String sessionId;
    public final PairMap extra;
    public final Headers headers;

    public Request(int method, Uri uri, String sessionId, PairMap extra, Headers headers) {
        this.method = method;
        this.uri = uri;
        this.sessionId = sessionId;
        this.extra = extra;
        this.headers = headers;
    }
}
