package audio;

/** Listens to the audio output. */
public interface AudioListener {
}
