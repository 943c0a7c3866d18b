/*
 * Declares a single-method listener that receives one string result.
 */
package app.callback;

public interface ResultCallback {
    void onResult(String result);
}
