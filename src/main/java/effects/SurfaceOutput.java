package effects;

import android.view.Surface;

import listener.SurfaceCallback;

import java.util.concurrent.Executor;

/** An output target; it hands out its surface and runs callback on executor when it closes. */
public interface SurfaceOutput {
    Surface getSurface(Executor executor, SurfaceCallback callback);
}
