package camera;

/** A metering point: x, y from the frame's top left and the region size, as fractions of the frame. */
public final class MeteringPoint {
    public final float x, y, size;

    public MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
