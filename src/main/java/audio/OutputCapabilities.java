/*
 * Computes which encodings an audio device can play directly. fromDevice takes the formats the
 * AudioManager reports as direct for the given attributes and keeps only those the device's own
 * profiles list, returning a new instance on each call.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;

import java.util.HashSet;
import java.util.Set;

/** What an audio output can play. */
public final class OutputCapabilities {
    /** Encodings (AudioFormat.ENCODING_*) the device plays directly with the attributes. */
    public final Set<Integer> encodings = new HashSet<>();

    public static OutputCapabilities fromDevice(Context context, AudioAttributes attributes, AudioDeviceInfo device) {
        OutputCapabilities capabilities = new OutputCapabilities();
        AudioManager manager = context.getSystemService(AudioManager.class);
        // These profiles come from the AudioManager for the attributes, not from device, hence the
        // intersection below.
        for (AudioProfile profile : manager.getDirectProfilesForAttributes(attributes)) {
            capabilities.encodings.add(profile.getFormat());
        }
        Set<Integer> own = new HashSet<>();
        for (AudioProfile profile : device.getAudioProfiles()) {
            own.add(profile.getFormat());
        }
        // For example, direct {ENCODING_PCM_16BIT, ENCODING_AC3} and device {ENCODING_PCM_16BIT}
        // leave {ENCODING_PCM_16BIT}; an empty side leaves nothing.
        capabilities.encodings.retainAll(own);
        return capabilities;
    }
}
