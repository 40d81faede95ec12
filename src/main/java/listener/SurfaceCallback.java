package listener;

import effects.SurfaceOutput;

/** An output's callback for a processor (kind 1: single, 2: dual). */
public final class SurfaceCallback {
    public final int kind;
    public final Object processor;
    public final SurfaceOutput output;

    public SurfaceCallback(int kind, Object processor, SurfaceOutput output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }
}
