/*
 * Keeps download listeners per key in a WeakValueListMap and fans each event out to them.
 * dispatchEvent calls the key's own listeners first, then the global ones stored under "*".
 */
package app.download2;

import app.util.WeakValueListMap;

public class EventDispatcher {

    public final WeakValueListMap<String, DownloadListener2> listeners = new WeakValueListMap<>();

    public void removeGlobalListener(DownloadListener2 listener) {
        removeListener("*", listener);
    }

    // Listeners under "*" receive the events of every key
    public void addGlobalListener(DownloadListener2 listener) {
        listeners.put("*", listener);
    }

    public void removeListener(String key, DownloadListener2 listener) {
        listeners.remove(key, listener);
    }

    public void dispatchEvent(String key, int status, int progress, long completedSize) {
        for (DownloadListener2 listener : listeners.get2(key)) {
            listener.onProgress(key, status, progress, completedSize);
        }
        // With key "*" the global listeners run twice, and a listener added under both a key and
        // "*" gets two calls for that key.
        for (DownloadListener2 listener : listeners.get2("*")) {
            listener.onProgress(key, status, progress, completedSize);
        }
    }

    public void addListener(String key, DownloadListener2 listener) {
        listeners.put(key, listener);
    }
}
