package rtsp;

import collect.ArrayValueList;
import java.util.ArrayList;
import parser.ParseError;

/** Parses a session description (SDP) as far as the client uses it: the control of each media. */
public final class DescriptionParser {
    /** The control attribute of each media, in order ("*" when a media has none). */
    public static ArrayValueList parse(String sdp) throws ParseError {
        ArrayList<Object> controls = new ArrayList<>();
        String[] lines = sdp.split(MessageUtil.SEPARATOR);
        if (!lines[0].equals("v=0")) {
            throw ParseError.malformed("Not a session description: " + lines[0], null);
        }
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.indexOf('=') != 1) {
                throw ParseError.malformed("Malformed description line: " + line, null);
            }
            if (line.startsWith("m=")) {
                controls.add("*");
            } else if (line.startsWith("a=control:") && !controls.isEmpty()) {
                controls.set(controls.size() - 1, line.substring(10));
            }
        }
        return new ArrayValueList(controls.toArray());
    }
}
