package camera2;

import android.util.Log;
import camera.UseCaseState;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A camera with its use cases and the use cases its capture session runs. */
public final class CameraImpl {
    public final UseCaseRegistry useCases = new UseCaseRegistry();
    /** The names of the use cases the session runs, in registration order. */
    public final List<String> session = new ArrayList<>();

    public void log(String message, Throwable cause) {
        Log.d("CameraImpl", message, cause);
    }

    /** Sets the session to the use cases that are active and attached. */
    public void updateSession() {
        session.clear();
        useCases.states.forEach((name, state) -> {
            if (state.active && state.attached) {
                session.add(name);
            }
        });
    }

    /** The camera's use cases by name. */
    public static final class UseCaseRegistry {
        public final LinkedHashMap<String, UseCaseState> states = new LinkedHashMap<>();
    }
}
