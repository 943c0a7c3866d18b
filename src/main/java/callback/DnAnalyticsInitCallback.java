package callback;

/**
 * Told when the analytics hub has initialised.
 */
public interface DnAnalyticsInitCallback {
}
