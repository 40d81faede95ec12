/*
 * An empty final class with no fields, methods or state.
 */
package app.handler;

public final class Response {
}
