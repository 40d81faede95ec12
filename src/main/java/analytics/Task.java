package analytics;

import camera.Builder;
import playback.Environment;

/** The period-list builder and the environment it is (re)built from. */
public final class Task {
    public Builder builder;
    public Environment environment;
}
