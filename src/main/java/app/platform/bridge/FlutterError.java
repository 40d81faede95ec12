package app.platform.bridge;

import android.util.Log;

public final class FlutterError {
    /** Logs the error; does not throw. */
    public static void report(String code, String message, Object details) {
        Log.e("FlutterError", code + ": " + message + " " + details);
    }
}
