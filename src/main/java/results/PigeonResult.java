package results;

/** DONE: the value meaning "nothing". */
public enum PigeonResult {
    DONE
}
