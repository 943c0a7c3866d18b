// Stand-in for the social channel SDK's WeChat config callback (outside code).
package socialapi;

public interface WxConfigCallback {
}
