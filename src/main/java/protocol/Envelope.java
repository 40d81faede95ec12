package protocol;

import android.net.Uri;
import builder.HeaderBuilder;
import collect.ListBuilder;
import collect.MultiValueMap;
import collect.PairMap;
import java.util.Iterator;
import rtsp.Client;
import rtsp.Headers;
import rtsp.MessageUtil;
import rtsp.Request;

/**
 * An RTSP message: number is the status code, headers the Headers, value the body. As a client's request sender,
 * number is the next CSeq and value the Client.
 */
public final class Envelope {
    public int number;
    public Object headers;
    public Object value;
    private Request last;

    /** The second int is not used. */
    public Envelope(int number, int unused) {
        this.number = number;
    }

    /**
     * A request for method on uri with the next CSeq, the client's User-Agent, sessionId (when not null), the extra
     * headers (may be null) and, once the client has credentials and a challenge, Authorization.
     */
    public Request newRequest(int method, String sessionId, PairMap extra, Uri uri) {
        Client client = (Client) value;
        HeaderBuilder builder = new HeaderBuilder(number++, client.userAgent, sessionId);
        if (extra != null) {
            for (Iterator<Object> names = extra.keySet().iterate(); names.hasNext(); ) {
                Object name = names.next();
                builder.add((String) name, (String) extra.get(name));
            }
        }
        if (client.credentials != null && client.authInfo != null) {
            String authorization = client.authInfo.authorization(client.credentials, MessageUtil.methodName(method),
                    target(uri));
            if (authorization != null) {
                builder.add("Authorization", authorization);
            }
        }
        return new Request(method, uri, sessionId, extra, new Headers(builder));
    }

    /** Records request in the client's pendingRequests under its CSeq and writes it. */
    public void send(Request request) {
        Client client = (Client) value;
        client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        last = request;
        ListBuilder lines = new ListBuilder(8);
        lines.add(MessageUtil.methodName(request.method) + " " + target(request.uri) + " RTSP/1.0");
        MultiValueMap values = request.headers.values;
        Iterator<Object> names = values.entries.keySet().iterate();
        while (names.hasNext()) {
            Object name = names.next();
            for (Object headerValue : values.get(name)) {
                lines.add(name + ": " + headerValue);
            }
        }
        lines.add("");
        lines.add("");
        client.writer.send(lines.build());
    }

    /** Sends the last request again, with a new CSeq and the authorization the client now has. */
    public void resendLast() {
        send(newRequest(last.method, last.sessionId, last.extra, last.uri));
    }

    /** uri without its user info, as a request line names it. */
    private static String target(Uri uri) {
        String info = uri.getEncodedUserInfo();
        return info == null ? uri.toString() : uri.toString().replace(info + "@", "");
    }
}
