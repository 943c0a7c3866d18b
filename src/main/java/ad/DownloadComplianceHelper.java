/*
 * Keeps a process-wide registry from trace id to DownloadConfirmListener, holding each listener
 * only through a WeakReference so the registry alone does not keep it alive. setConfirmListener
 * first purges entries whose listener is gone, then stores the new one; getConfirmListener returns
 * a listener while it is still reachable, and null otherwise.
 */
package ad;

import app.util.LogUtil;

import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadComplianceHelper {
    /**
     * ConcurrentHashMap lets registration and lookup run on different threads without extra
     * locking, and its iterators tolerate concurrent changes.
     */
    public ConcurrentHashMap<String, WeakReference<DownloadConfirmListener>> listeners;

    public static DownloadComplianceHelper getInstance() {
        return DownloadComplianceHelper.InstanceHolder.getInstance();
    }

    public DownloadComplianceHelper() {
        listeners = new ConcurrentHashMap<>();
    }

    public DownloadConfirmListener getConfirmListener(String traceId) {
        // Returns null for a null or empty trace id, an unknown id, or a listener that has been
        // collected.
        if (!TextUtils.isEmpty(traceId)) {
            WeakReference reference = (WeakReference)listeners.get(traceId);
            if (reference != null) {
                return (DownloadConfirmListener)reference.get();
            }
        }

        return null;
    }

    /**
     * 移除已被回收或为空的监听器引用
     */
    public final void cleanupListeners() {
        Iterator<Map.Entry<String, WeakReference<DownloadConfirmListener>>> iterator = listeners.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, WeakReference<DownloadConfirmListener>> entry = iterator.next();
            WeakReference<DownloadConfirmListener> reference = entry.getValue();
            if (reference != null && reference.get() != null) {
                continue;
            }

            LogUtil.logWarn("ApkDownloadComplianceHelper DownloadConfirmListener clean traceId:" + entry.getKey());
            // Removing through the iterator is supported by ConcurrentHashMap while the walk
            // continues.
            iterator.remove();
        }
    }

    public void setConfirmListener(String traceId, DownloadConfirmListener confirmListener) {

       LogUtil.logWarn("ApkDownloadComplianceHelper setConfirmListener traceId:" + traceId);
       // Pruning runs on every registration, even when the trace id turns out empty and nothing is
       // stored.
       cleanupListeners();
        if (!TextUtils.isEmpty(traceId)) {
            // Replaces any earlier entry for the same id; a null listener is still wrapped, reads
            // back null and is dropped by the next cleanup.
            listeners.put(traceId, new WeakReference(confirmListener));
        }
    }

    /**
     * Holder idiom: the instance is created when this nested class is initialized, which the JVM
     * does once and thread-safely.
     */
    public static class InstanceHolder {
        public static DownloadComplianceHelper instance = new DownloadComplianceHelper();

        public static DownloadComplianceHelper getInstance() {
            return instance;
        }
    }
}
