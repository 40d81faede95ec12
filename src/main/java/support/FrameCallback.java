package support;

import core.InputRequest;
import core.TransformationInfo;
import effects.SurfaceProcessor;

/** An input request's listener for a processor (kind 7); it keeps the last transformation it got. */
public final class FrameCallback {
    public final int kind;
    public final SurfaceProcessor processor;
    public final InputRequest request;
    public TransformationInfo transformation;

    public FrameCallback(int kind, SurfaceProcessor processor, InputRequest request) {
        this.kind = kind;
        this.processor = processor;
        this.request = request;
    }

    public void onTransformation(TransformationInfo info) {
        transformation = info;
    }
}
