package app;

/**
 * Receives the media layer's callbacks; Tupmedia holds one.
 */
public interface TupCallback {
}
