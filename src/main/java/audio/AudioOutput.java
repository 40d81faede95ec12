package audio;

/** The audio output; its receiver follows the output's capabilities. */
public final class AudioOutput {
    public CapabilitiesReceiver capabilitiesReceiver;
}
