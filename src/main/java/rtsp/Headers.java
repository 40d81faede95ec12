package rtsp;

import builder.HeaderBuilder;
import collect.MultiValueMap;
import collect.ValueList;
import java.util.Locale;

/** The headers of an RTSP message, keyed by normalized name. */
public final class Headers {
    private static final String[] IRREGULAR = {"CSeq", "RTP-Info", "WWW-Authenticate"};

    public final MultiValueMap values;

    public Headers(HeaderBuilder builder) {
        values = builder.values;
    }

    /** The first value of the header name, or null. */
    public String get(String name) {
        ValueList all = values.get(normalize(name));
        return all.isEmpty() ? null : (String) all.get(0);
    }

    /** The canonical spelling of a header name in any case: "cseq" gives "CSeq", "user-agent" "User-Agent". */
    public static String normalize(String name) {
        for (String irregular : IRREGULAR) {
            if (irregular.equalsIgnoreCase(name)) {
                return irregular;
            }
        }
        char[] chars = name.toLowerCase(Locale.ROOT).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i == 0 || chars[i - 1] == '-') {
                chars[i] = Character.toUpperCase(chars[i]);
            }
        }
        return new String(chars);
    }
}
