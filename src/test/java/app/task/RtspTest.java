/*
 * Exercises the RTSP Client: the full request sequence over a real loopback socket, and the
 * handling of unknown CSeq values, error statuses, 401 challenges, redirects, server-sent requests
 * and failed writes. Each client is built by one helper that stores error callbacks in `errors`
 * and `failure` and play callbacks in `playedFrom` and `tracks`. Its writer posts writes to the
 * main looper, so `written()` idles that looper before reading the captured bytes. Most tests skip
 * the socket and feed server messages through a kind 18 DispatchTask, one line per element.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import callbacks.MessageHandler;
import collect.ArrayValueList;
import collect.PairMap;
import collect.ValueList;
import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parser.ParseError;
import rtsp.Client;
import rtsp.MessageReader;
import rtsp.StreamWriter;
import rtsp.TransportError;

@RunWith(RobolectricTestRunner.class)
public class RtspTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> errors = new ArrayList<>();
    private Throwable failure;
    private long playedFrom;
    private ValueList tracks;
    /**
     * The default client writes into `out`, which `written()` reads and clears.
     */
    private Client client = client("rtsp://example.com/live", out);

    private Client client(String uri, OutputStream output) {
        Handler main = new Handler(Looper.getMainLooper());
        // Error callback: a message and the throwable, either of which a test may check.
        return new Client(Uri.parse(uri), "ua", (message, error) -> {
            errors.add(message);
            failure = error;
        }, (ms, played) -> {
            playedFrom = ms;
            tracks = played;
        }, new StreamWriter(output, main), main);
    }

    /**
     * `extra` alternates header names and values, so it makes length/2 pairs; the tests show code
     * 4 sends OPTIONS, 2 DESCRIBE and 10 SETUP.
     */
    private void request(int method, Object... extra) {
        client.sender.send(client.sender.newRequest(method, null, PairMap.of(extra.length / 2, extra, null), client.uri));
    }

    /** Hands the client a message from the server. */
    private void receive(String... lines) {
        new DispatchTask(18, new MessageHandler(client), new ArrayValueList((Object[]) lines)).run();
    }

    /** The bytes the client wrote since the last call. */
    private String written() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = out.toString();
        // Resetting means the next call returns only the bytes written after this one.
        out.reset();
        return text;
    }

    @Test
    public void runsOptionsDescribeSetupPlayOverSocket() throws Exception {
        // The DESCRIBE reply uses a lowercase "cseq", so header names must match
        // case-insensitively; its Content-Length of 43 covers the SDP body exactly. The PLAY reply
        // is followed by two interleaved binary frames that the reader must get past before the
        // PAUSE reply. The final reply has no blank line ending its headers, so the keep-alive
        // stays pending.
        String[] replies = {"CSeq: 1\r\nPublic: OPTIONS, DESCRIBE, SETUP, PLAY\r\n\r\n",
                "cseq: 2\r\nContent-Length: 43\r\n\r\nv=0\r\nm=video 0 RTP/AVP 96\r\na=control:track1",
                "CSeq: 3\r\nSession: 12;timeout=60\r\nTransport: RTP/AVP/TCP\r\n\r\n",
                "CSeq: 4\r\nRange: npt=10-\r\nRTP-Info: url=track1;seq=7\r\n\r\n$\0\0\2\r\n$\1\0\0", "CSeq: 5\r\n\r\n", ""};
        List<String> requests = new ArrayList<>();
        // Port 0 picks a free loopback port; the client socket connects to it and `peer` is the
        // server side of the same connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket socket = new Socket(server.getInetAddress(), server.getLocalPort()); Socket peer = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
            client = client("rtsp://example.com/live", socket.getOutputStream());
            // The reader thread parses replies from the socket and hands them to the client.
            new MessageReader(client, socket.getInputStream()).start();
            request(4);
            for (String reply : replies) {
                if (requests.size() == 4) request(5); // PAUSE, answered after two interleaved frames
                // Waits up to 500 rounds for the next request, moving the main looper's clock a
                // second each round so posted writes and the timed keep-alive can run.
                for (int i = 0; i < 500 && !in.ready(); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(10);
                }
                StringBuilder request = new StringBuilder();
                // RTSP requests here have no body, so reading up to the blank line captures one
                // whole request.
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    request.append(line).append("\r\n");
                }
                requests.add(request + "\r\n");
                peer.getOutputStream().write(("RTSP/1.0 200 OK\r\n" + reply).getBytes());
            }
        }
        assertEquals(List.of("OPTIONS rtsp://example.com/live RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\n\r\n",
                "DESCRIBE rtsp://example.com/live RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n\r\n",
                "SETUP rtsp://example.com/live/track1 RTSP/1.0\r\nCSeq: 3\r\nUser-Agent: ua\r\n"
                        + "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n\r\n",
                "PLAY rtsp://example.com/live RTSP/1.0\r\nCSeq: 4\r\nUser-Agent: ua\r\nSession: 12\r\n\r\n"),
                requests.subList(0, 4));
        assertEquals(1, client.state);
        // The keep-alive OPTIONS got only an unfinished reply, so it is the one request still
        // pending.
        assertEquals(1, client.pendingRequests.size());
        // "Range: npt=10-" is reported as a start of 10000 ms.
        assertEquals(10000, playedFrom);
        // The RTP-Info url "track1" is resolved against the session URI.
        assertEquals(Uri.parse("rtsp://example.com/live/track1"), ((PairMap) tracks.get(0)).get("url"));
        // The keep-alive, 30 s after PLAY.
        assertTrue(requests.get(5).startsWith("OPTIONS rtsp://example.com/live RTSP/1.0\r\nCSeq: 6\r\nUser-Agent: ua\r\nSession: 12"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void dropsUnknownCSeqAndFailsOnErrorResponses() {
        request(2);
        // No pending request has CSeq 9, so the reply is dropped without an error.
        receive("RTSP/1.0 200 OK", "CSeq: 9", "");
        assertTrue(errors.isEmpty());
        receive("RTSP/1.0 404 Not Found", "CSeq: 1", "");
        assertEquals("DESCRIBE 404", failure.getMessage());
        request(10, "Transport", "RTP/AVP;unicast;client_port=5000-5001");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 2", "");
        assertTrue(failure instanceof TransportError);
        assertEquals("SETUP 461", failure.getMessage());
        request(10, "Transport", "RTP/AVP/TCP");
        // The Session header has an empty id before ";timeout", so parsing fails and the failure's
        // cause is a ParseError.
        receive("RTSP/1.0 200 OK", "CSeq: 3", "Session: ;timeout=60", "Transport: RTP/AVP/TCP", "");
        assertTrue(failure.getCause() instanceof ParseError);
    }

    @Test
    public void answers401OnceWithDigest() {
        // The credentials in the URI are used for authentication and are removed from the URI
        // written in requests.
        client = client("rtsp://user:pw@example.com/live", out);
        request(4);
        written();
        // Of the Basic and Digest challenges, the client answers with Digest, re-sending OPTIONS
        // with the next CSeq.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "");
        assertEquals("OPTIONS rtsp://example.com/live RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: ua\r\nAuthorization: Digest "
                + "username=\"user\", realm=\"r\", nonce=\"n\", uri=\"rtsp://example.com/live\", "
                + "response=\"3fadaa1a8a26a34eda10a4eee0b1f4c4\"\r\n\r\n", written());
        // A second 401 fails the client instead of retrying again.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 2", "WWW-Authenticate: Basic realm=\"r\"", "");
        assertEquals("OPTIONS 401", failure.getMessage());
    }

    @Test
    public void redirectDescribesNewLocation() {
        request(2);
        // A redirect without a Location header is reported as an error.
        receive("RTSP/1.0 302 Moved Temporarily", "CSeq: 1", "");
        assertEquals("Redirection without new location.", errors.get(0));
        request(2);
        written();
        // The client describes the new location with the next CSeq, takes the user from the
        // location's user info and writes the URI without it.
        receive("RTSP/1.0 301 Moved Permanently", "CSeq: 2", "Location: rtsp://u:p@other.example.com/x", "");
        assertTrue(written().startsWith("DESCRIBE rtsp://other.example.com/x RTSP/1.0\r\nCSeq: 3\r\n"));
        assertEquals("u", client.credentials.user);
    }

    @Test
    public void answersServerRequestWith405() {
        client.sessionId = "12";
        // A request sent by the server is refused with 405, echoing its CSeq and adding the
        // session id.
        receive("GET_PARAMETER rtsp://example.com/live RTSP/1.0", "CSeq: 7", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\nSession: 12\r\n\r\n", written());
        // After the server's CSeq 7, the client's own next sequence number is 8.
        assertEquals(8, client.sender.number);
    }

    @Test
    public void kind19FailsClientOnFailedWrite() {
        // A PipedOutputStream that is not connected throws on write, and that failure must reach
        // the client's error callback.
        new DispatchTask(client("x", new PipedOutputStream()).writer, new byte[]{1}, null).run();
        assertNotNull(failure);
    }
}
