// Stand-in for the outside io.flutter.view.x: a focus-and-metering action.
package io.flutter.view;

import camera.MeteringPoint;

import java.util.List;

public final class x_2 {
    /** Duration in ms after which the request is cancelled; 0: never. */
    public final long a;
    /** AF, AE and AWB metering points. */
    public final List<MeteringPoint> b, c, d;

    public x_2(long a, List<MeteringPoint> b, List<MeteringPoint> c, List<MeteringPoint> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
