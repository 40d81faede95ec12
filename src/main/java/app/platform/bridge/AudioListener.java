package app.platform.bridge;

public interface AudioListener {
    /** The audio track was flushed and released. */
    void onReleased();
}
