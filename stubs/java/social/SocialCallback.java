// Stand-in for the social platform SDK's callback to a per-platform agent (outside code).
package social;

public interface SocialCallback {
}
