package camera;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import executors.CameraScheduler;

import futures.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/** Focus and metering state of one camera session. The caller sets active, ratio and captureSequence. */
public final class Session {
    public static final MeteringRectangle[] DEFAULT_RECTS = new MeteringRectangle[0];

    public final Camera camera;
    public final CameraScheduler scheduler;
    public boolean active;
    /** Aspect ratio of the frame the metering points refer to; null: the active array's. */
    public Rational ratio;
    public int captureSequence;
    public Result pending;
    public FocusCallback callback;
    public long focusId;
    public ScheduledFuture<?> focusFuture, timeoutFuture;
    /** The AF (sic), AE and AWB regions, for the requests that camera builds. */
    public MeteringRectangle[] aeRegions, aeRegions2, awbRegions;
    public boolean afActive, afPaused;
    public int attempts;

    public Session(Camera camera, CameraScheduler scheduler) {
        this.camera = camera;
        this.scheduler = scheduler;
        camera.metering = this;
    }

    /**
     * At most maxRegions full-weight regions of the points (flag: 1 AF, 2 AE, 4 AWB, all mapped alike). The frame
     * is the largest centred part of the active array with the ratio; a point outside it gives no region.
     */
    public List<MeteringRectangle> buildRegions(List<MeteringPoint> points, int maxRegions, Rational ratio, Rect activeArray, int flag) {
        Rect frame = new Rect(activeArray);
        float aspect = ratio.floatValue();
        if (aspect > (float) frame.width() / frame.height()) {
            frame.inset(0, (frame.height() - Math.round(frame.width() / aspect)) / 2);
        } else {
            frame.inset((frame.width() - Math.round(frame.height() * aspect)) / 2, 0);
        }
        List<MeteringRectangle> regions = new ArrayList<>();
        for (MeteringPoint p : points) {
            if (regions.size() < maxRegions && p.x >= 0 && p.x <= 1 && p.y >= 0 && p.y <= 1) {
                int x = frame.left + Math.round(p.x * frame.width());
                int y = frame.top + Math.round(p.y * frame.height());
                int w = Math.round(p.size * frame.width() / 2);
                int h = Math.round(p.size * frame.height() / 2);
                Rect region = new Rect(x - w, y - h, x + w, y + h);
                region.intersect(frame);
                regions.add(new MeteringRectangle(region, MeteringRectangle.METERING_WEIGHT_MAX));
            }
        }
        return regions;
    }
}
