package app.call;

/**
 * A callback registered with the dispatcher under an index.
 */
public interface Callback {
}
