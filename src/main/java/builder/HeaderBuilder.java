package builder;

import check.Checks;
import collect.MultiValueMap;
import java.util.List;
import rtsp.Headers;

/** Collects RTSP headers under their normalized names, in order. */
public final class HeaderBuilder {
    public final MultiValueMap values = new MultiValueMap();

    /** An empty builder; the size hint is not needed. */
    public HeaderBuilder(int sizeHint) {
    }

    /** A builder with "CSeq", "User-Agent" and, when sessionId is not null, "Session". */
    public HeaderBuilder(int cseq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        values.add(Headers.normalize(name), value);
    }

    /** Adds each "Name: value" line; IllegalArgumentException for a line without ':'. */
    public void addLines(List lines) {
        for (Object item : lines) {
            String line = (String) item;
            int colon = line.indexOf(':');
            Checks.checkArgument(colon > 0);
            add(line.substring(0, colon), line.substring(colon + 1).trim());
        }
    }
}
