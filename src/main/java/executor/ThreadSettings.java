package executor;

import android.os.StrictMode;

/** Priority (android.os.Process) and StrictMode policy (or null) for a thread. */
public final class ThreadSettings {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
