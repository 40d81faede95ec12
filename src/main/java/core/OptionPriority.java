package core;

/** Priority of an option value. */
public enum OptionPriority {
    HIGH_PRIORITY_REQUIRED
}
