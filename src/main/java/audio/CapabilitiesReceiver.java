package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;

/** Keeps the last routed device and the output capabilities computed for it. */
public final class CapabilitiesReceiver {
    public Context context;
    public AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public OutputCapabilities capabilities;

    public void onCapabilitiesChanged(OutputCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
