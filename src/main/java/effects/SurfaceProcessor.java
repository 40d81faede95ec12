package effects;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import threads.HandlerExecutor;

import java.util.LinkedHashMap;
import java.util.Map;

/** Processes an input surface with GL onto output surfaces; handler and executor run on the GL thread. */
public final class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public Handler handler;
    public HandlerExecutor executor;
    public GlRenderer renderer;
    public int inputCount;
    public final Map<SurfaceOutput, Surface> outputs = new LinkedHashMap<>();

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        texture.updateTexImage();
    }
}
