package dual;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Closes a dual processor's input once its request is done with the surface. */
public final class DualInputCloser implements Runnable {
    private final DualSurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public DualInputCloser(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        texture.release();
        surface.release();
        processor.inputCount--;
    }
}
