package core;

import android.util.Size;
import android.view.Surface;

import support.FrameCallback;

import java.util.concurrent.Executor;

/**
 * A request for an input surface of the given resolution. listener, listenerExecutor and transformation
 * are guarded by lock.
 */
public final class InputRequest {
    public Size resolution;
    public boolean primary;
    public final Object lock = new Object();
    public FrameCallback listener;
    public Executor listenerExecutor;
    public TransformationInfo transformation;
    public Surface surface;
    /** Runs the closer on its executor when the requester is done with the surface. */
    public Executor closeExecutor;
    public Runnable closer;

    public void provideSurface(Surface surface, Executor closeExecutor, Runnable closer) {
        this.surface = surface;
        this.closeExecutor = closeExecutor;
        this.closer = closer;
    }
}
