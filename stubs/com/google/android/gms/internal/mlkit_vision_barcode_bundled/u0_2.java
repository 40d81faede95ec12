// Stand-in for an obfuscated exception class (u0) of Google's bundled ML Kit barcode library; here the RTSP client's
// failure exception, with a message or a cause.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.IOException;

public class u0_2 extends IOException {
    public u0_2(String message) {
        super(message);
    }

    public u0_2(Throwable cause) {
        super(cause);
    }
}
