/*
 * Callback that receives a key, two ints and a long.
 */
package app.download2;

public interface DownloadListener2 {
    void onProgress(String param, int i, int i2, long j);
}
