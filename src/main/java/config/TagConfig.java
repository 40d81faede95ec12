/*
 * Holds the configured tag names, given as a collection at construction.
 */
package config;

import java.util.Collection;

/** The configured tags. */
public final class TagConfig {
    public final Collection<String> tags;

    public TagConfig(Collection<String> tags) {
        this.tags = tags;
    }
}
