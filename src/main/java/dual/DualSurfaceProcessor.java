/*
 * Holds the GL state of a two-input processor: the handler and executor, the dual renderer, the
 * count of open inputs, both input textures and each output's surface.
 */
package dual;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import effects.SurfaceOutput;
import threads.HandlerExecutor;

import java.util.LinkedHashMap;
import java.util.Map;

/** Processes a primary and a secondary input surface with GL; a secondary frame latches both. */
public final class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public Handler handler;
    public HandlerExecutor executor;
    public DualRenderer renderer;
    public int inputCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public final Map<SurfaceOutput, Surface> outputs = new LinkedHashMap<>();

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // The primary texture is latched first when present, then the texture that fired, so the
        // two inputs advance together.
        if (primaryTexture != null) {
            primaryTexture.updateTexImage();
        }
        texture.updateTexImage();
    }
}
