package bridge;

import android.os.Build;

/** Platform facts and unit conversions. */
public final class PlatformUtil {
    /** The device model, its maker and the Android SDK level. */
    public static final String INFO = Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** Microseconds to milliseconds. */
    public static long toMillis(long micros) {
        return micros / 1000;
    }
}
