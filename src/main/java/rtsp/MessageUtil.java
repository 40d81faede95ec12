package rtsp;

import android.net.Uri;
import auth.Credentials;
import check.Checks;
import collect.ArrayValueList;
import collect.ListBuilder;
import common.NumberedValue;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import parser.ParseError;

/** RTSP 1.0 message syntax: status and request lines, method numbers and header values. */
public final class MessageUtil {
    /** A response's status line; group 1 is the status code. */
    public static final Pattern STATUS_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.*)");
    /** A request line; group 1 is the method name, group 2 the request URI. */
    public static final Pattern REQUEST_PATTERN = Pattern.compile("(\\S+) (\\S+) RTSP/1\\.0");
    public static final String SEPARATOR = "\r\n";
    /** The method names by number, in alphabetical order from 1. */
    private static final List<String> METHODS = Arrays.asList("", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER",
            "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    private static final Pattern AUTH_PARAMETER = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

    public static String methodName(int method) {
        return METHODS.get(method);
    }

    /** The number of a method name; IllegalArgumentException for an unknown one. */
    public static int parseMethod(String name) {
        int method = METHODS.indexOf(name);
        Checks.checkArgument(method > 0);
        return method;
    }

    /** The numbers of the known methods of a Public value ("OPTIONS, DESCRIBE"); none for null. */
    public static ArrayValueList parseMethods(String value) {
        ListBuilder methods = new ListBuilder(METHODS.size());
        for (String name : value == null ? new String[0] : value.split(",")) {
            int method = METHODS.indexOf(name.trim());
            if (method > 0) {
                methods.add(method);
            }
        }
        return methods.build();
    }

    /** The id and timeout in ms (60000 by default) of a Session value ("12345678;timeout=60"). */
    public static NumberedValue parseSession(String value) throws ParseError {
        String[] parts = value.split(";");
        String id = parts[0].trim();
        if (id.isEmpty()) {
            throw ParseError.malformed("Malformed session: " + value, null);
        }
        long timeout = 60;
        for (String part : parts) {
            if (part.trim().startsWith("timeout=")) {
                timeout = Long.parseLong(part.trim().substring(8));
            }
        }
        return new NumberedValue(id, timeout * 1000);
    }

    /** The challenge of one WWW-Authenticate value, e.g. `Digest realm="r", nonce="n"`. */
    public static AuthInfo parseAuthHeader(String value) {
        HashMap<String, String> parameters = new HashMap<>();
        Matcher matcher = AUTH_PARAMETER.matcher(value);
        while (matcher.find()) {
            String parameter = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            parameters.put(matcher.group(1).toLowerCase(Locale.ROOT), parameter);
        }
        String scheme = value.trim().split(" ")[0];
        String realm = parameters.get("realm");
        String nonce = parameters.get("nonce");
        boolean digest = scheme.equalsIgnoreCase("Digest");
        Checks.checkArgument(!digest || realm != null && nonce != null);
        return new AuthInfo(digest ? 2 : scheme.equalsIgnoreCase("Basic") ? 1 : 0, realm, nonce,
                parameters.get("opaque"));
    }

    /** The user name and password of uri's user info ("user:password@"), or null without one. */
    public static Credentials credentialsFrom(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) {
            return null;
        }
        int colon = info.indexOf(':');
        return colon < 0 ? new Credentials(info, "") : new Credentials(info.substring(0, colon), info.substring(colon + 1));
    }

    /** reference resolved against base: an absolute URL as it is, "*" as base, another appended to base. */
    public static Uri resolve(Uri base, String reference) {
        if (reference.contains("://")) {
            return Uri.parse(reference);
        }
        String text = base.toString();
        return reference.equals("*") ? base : Uri.parse(text + (text.endsWith("/") ? "" : "/") + reference);
    }
}
