package player;

import playback.Environment;

/** An environment that gives its current options. */
public interface Config extends Environment {
    Object options();
}
