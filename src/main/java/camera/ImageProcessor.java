package camera;

/** Processes camera images until stopped. */
public interface ImageProcessor {
    void stop();
}
