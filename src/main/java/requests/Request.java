package requests;

/** A request to store; compared by identity. */
public final class Request {
}
