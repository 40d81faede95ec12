package options;

import android.hardware.camera2.CaptureRequest;

/** An option: a capture-request key (of), or a numbered stage carrying a value. */
public final class Option {
    public final Object id;
    public final Object value;

    public Option(Object id, Object value) {
        this.id = id;
        this.value = value;
    }

    public static Option of(CaptureRequest.Key<?> key) {
        return new Option(key, null);
    }
}
