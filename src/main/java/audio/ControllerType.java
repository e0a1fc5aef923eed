package audio;

/**
 * Kinds of on-screen controllers queued through ControllerQueue.
 */
public enum ControllerType {
    /** The dimming mask laid over the reading page. */
    MASK
}
