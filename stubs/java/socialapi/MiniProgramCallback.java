// Stand-in for the social channel SDK's mini-program launch callback (outside code).
package socialapi;

public interface MiniProgramCallback {
}
