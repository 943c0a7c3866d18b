package callback;

/**
 * Listener handed to the analytics agent's native side.
 */
public interface AgentCallback {
}
