/*
 * An empty final class; its instances hold no state of their own.
 */
package request;

public final class Request {
}
