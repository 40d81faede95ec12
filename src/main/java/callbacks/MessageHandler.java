package callbacks;

import android.net.Uri;
import collect.ArrayValueList;
import rtsp.Client;
import rtsp.Headers;
import rtsp.MessageUtil;

/**
 * Handles the RTSP messages of client (as the first of a kind-18 DispatchTask). Also holds a DESCRIBE 200 response:
 * its headers and its description, the control of each media (DescriptionParser).
 */
public final class MessageHandler {
    public Client client;
    public Headers headers;
    public ArrayValueList description;

    public MessageHandler(Client client) {
        this.client = client;
    }

    /** A DESCRIBE 200 response; the int and the boolean are not used. */
    public MessageHandler(Headers headers, ArrayValueList description, int unusedCode, boolean unusedFlag) {
        this.headers = headers;
        this.description = description;
    }

    /** Queues the response's media, resolved against its Content-Base or the client's uri, and sets them up. */
    public void onDescription(MessageHandler response) {
        String base = response.headers.get("Content-Base");
        Uri baseUri = base == null ? client.uri : Uri.parse(base);
        for (Object control : response.description) {
            client.tracks.add(MessageUtil.resolve(baseUri, (String) control));
        }
        client.onSessionReady();
    }

    /** A PAUSE was accepted: the session is set up (state 1) again. */
    public void onAcknowledged() {
        client.state = 1;
    }
}
