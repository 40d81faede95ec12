/*
 * Holds the player's analytics Task in a public, mutable field.
 */
package player;

import analytics.Task;

public final class Player {
    public Task task;
}
