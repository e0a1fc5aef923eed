package app.model;

/**
 * Listener slot of the gallery and VIP book adapters; the adapters keep it but call nothing on it.
 */
public interface AdapterEventListener {
}
