/*
 * Keeps the code a session began with alongside a current code that can change, plus a start time
 * that stays −1 until set.
 */
package app.util;

public final class SessionState {
    public final int initialCode;
    public int currentCode;
    public long startTime;

    public SessionState(int code) {
        startTime = -1L;
        initialCode = code;
        currentCode = code;
    }
}
