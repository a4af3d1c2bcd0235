package app.equalizer;

/**
 * Passed only as a constructor argument, which the constructor ignores.
 */
public interface SortOrderListener {
}
