package core;

import effects.SurfaceOutput;

/** An event about an output. */
public final class OutputEvent {
    public final SurfaceOutput output;

    public OutputEvent(SurfaceOutput output) {
        this.output = output;
    }
}
