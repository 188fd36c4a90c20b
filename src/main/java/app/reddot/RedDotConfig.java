package app.reddot;

/**
 * Per-item settings a red dot is created with; items are given one, and no setting is defined
 * yet.
 */
public interface RedDotConfig {
}
