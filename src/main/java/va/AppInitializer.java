package va;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Starts apps from options (PigeonCallbackTask kind 7). */
public final class AppInitializer {
    /** The application context apps are created with. */
    public Context context;
    /** App name to custom name, shared by all initializers. */
    public static final Map<String, String> customNames = new ConcurrentHashMap<>();
}
