package listener;

import android.view.Surface;

import dual.DualSurfaceProcessor;
import effects.GlRenderer;
import effects.SurfaceOutput;
import effects.SurfaceProcessor;

import java.util.Map;

/**
 * An output's callback for a processor (kind 1: single, 2: dual): the output runs it when it closes, and it drops
 * the output from the processor's outputs and its surface from the renderer.
 */
public final class SurfaceCallback implements Runnable {
    public final int kind;
    public final Object processor;
    public final SurfaceOutput output;

    public SurfaceCallback(int kind, Object processor, SurfaceOutput output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void run() {
        Map<SurfaceOutput, Surface> outputs;
        GlRenderer renderer;
        if (kind == 1) {
            outputs = ((SurfaceProcessor) processor).outputs;
            renderer = ((SurfaceProcessor) processor).renderer;
        } else {
            outputs = ((DualSurfaceProcessor) processor).outputs;
            renderer = ((DualSurfaceProcessor) processor).renderer;
        }
        renderer.unregisterOutput(outputs.remove(output));
    }
}
