package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import parser.ParseError;

/** The npt time range of a Range header; start is in microseconds. */
public final class TimeRange {
    /** From the beginning, open-ended. */
    public static final TimeRange DEFAULT = new TimeRange(0);
    private static final Pattern NPT = Pattern.compile("npt=(now|[\\d:.]+)-[\\d:.]*");

    public final long start;

    private TimeRange(long start) {
        this.start = start;
    }

    /** Parses "npt=10.5-20", "npt=0:01:02.5-" or "npt=now-" (now counts as 0). */
    public static TimeRange parse(String value) throws ParseError {
        Matcher matcher = NPT.matcher(value.trim());
        if (!matcher.matches()) {
            throw ParseError.malformed("Malformed range: " + value, null);
        }
        double seconds = 0;
        if (!matcher.group(1).equals("now")) {
            for (String part : matcher.group(1).split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        }
        return new TimeRange(Math.round(seconds * 1_000_000));
    }
}
