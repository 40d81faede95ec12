/*
 * A Runnable that tears down one processor input once its request is done with the surface: it
 * clears the request's listener, releases the SurfaceTexture and Surface, and lowers the
 * processor's input count.
 */
package effects;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import core.InputRequest;

/** Closes an input once its request is done with the surface. */
public final class InputCloser implements Runnable {
    private final SurfaceProcessor processor;
    private final InputRequest request;
    public final SurfaceTexture texture;
    private final Surface surface;

    public InputCloser(SurfaceProcessor processor, InputRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        // The listener is cleared under request.lock, the lock that guards it.
        synchronized (request.lock) {
            request.listener = null;
        }
        texture.release();
        surface.release();
        processor.inputCount--;
    }
}
