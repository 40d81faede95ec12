package effects;

import android.view.Surface;

import listener.SurfaceCallback;

import java.util.concurrent.Executor;

/** An output target; it hands out its surface and calls callback on executor. */
public interface SurfaceOutput {
    Surface getSurface(Executor executor, SurfaceCallback callback);
}
