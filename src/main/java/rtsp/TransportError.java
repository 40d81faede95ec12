package rtsp;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

/** The server refused the non-TCP transport of a SETUP (461 Unsupported Transport). */
public final class TransportError extends u0_2 {
    public TransportError(String message) {
        super(message);
    }
}
