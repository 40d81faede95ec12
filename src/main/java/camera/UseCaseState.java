package camera;

/** The activity and attachment flags of one use case. */
public final class UseCaseState {
    public boolean active;
    public boolean attached;
}
