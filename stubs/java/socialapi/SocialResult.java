// Stand-in for the social channel SDK's result of a login, share or invite (outside code).
package socialapi;

public class SocialResult {
}
