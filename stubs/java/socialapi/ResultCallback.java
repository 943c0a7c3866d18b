// Stand-in for the social channel SDK's result callback (outside code).
package socialapi;

public interface ResultCallback {
    void onResult(SocialResult result);
}
