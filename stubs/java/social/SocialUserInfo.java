// Stand-in for the social platform SDK's signed-in user record (outside code).
package social;

public class SocialUserInfo {
}
