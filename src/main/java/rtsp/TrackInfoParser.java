/*
 * Splits an RTP-Info header into one name/value map per track. Commas separate tracks, semicolons
 * separate parameters, and each parameter splits at its first equals sign. The url value is
 * resolved against the session URI, and the other values stay as trimmed strings.
 */
package rtsp;

import android.net.Uri;
import collect.ArrayValueList;
import collect.ListBuilder;
import collect.PairMap;
import java.util.ArrayList;
import parser.ParseError;

/** Parses RTP-Info header values. */
public final class TrackInfoParser {
    /**
     * A PairMap per track of rtpInfo ("url=track1;seq=45102;rtptime=12345678,url=..."): "url" as a Uri resolved
     * against sessionUri, the other parameters as Strings.
     */
    public static ArrayValueList parse(Uri sessionUri, String rtpInfo) throws ParseError {
        ListBuilder tracks = new ListBuilder(2);
        for (String track : rtpInfo.split(",")) {
            ArrayList<Object> pairs = new ArrayList<>();
            for (String parameter : track.split(";")) {
                int equals = parameter.indexOf('=');
                // equals < 1 rejects a parameter with no '=' or one that starts with it, e.g.
                // "=5".
                if (equals < 1) {
                    throw ParseError.malformed("Malformed RTP-Info: " + rtpInfo, null);
                }
                String name = parameter.substring(0, equals).trim();
                String value = parameter.substring(equals + 1).trim();
                pairs.add(name);
                pairs.add(name.equals("url") ? MessageUtil.resolve(sessionUri, value) : value);
            }
            // pairs alternates name and value, so half its size is the pair count.
            tracks.add(PairMap.of(pairs.size() / 2, pairs.toArray(), null));
        }
        return tracks.build();
    }
}
