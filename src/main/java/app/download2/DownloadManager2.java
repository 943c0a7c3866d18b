/*
 * Tracks per-app download state in memory, keyed by AppInstallChecker.toKey of the URL, and
 * broadcasts changes. getOrLoadTask builds a TaskState from the cached .apk file on demand.
 * getStatus and getProgress read that state, and updateStatusAndProgress writes it. After a write,
 * the new status goes to listeners through the inherited dispatchEvent and, in multi-process mode,
 * to GestureHandler. One shared instance is reached through getInstance, and both maps are
 * ConcurrentHashMaps.
 */
package app.download2;

import app.ipc.GestureHandler;

import app.apk.AppInstallChecker;

import app.util.FileCache;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 extends EventDispatcher {

    public final Map<String, TaskState> tasks = new ConcurrentHashMap<>();
    public final Map<String, Long> lastTimes = new ConcurrentHashMap<>();

    /**
     * The holder class is initialised on the first call, so under the JVM's class-init rules the
     * shared instance is created lazily, once.
     */
    public static DownloadManager2 getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static DownloadManager2 instance = new DownloadManager2();
    }

    public void startDownload(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Announces status 1 with progress 100 to listeners and other processes but leaves the
        // tasks map untouched, so a later getStatus still reads the stored state.
        dispatchEvent(str, 1, 100, 0L);
        TaskState newState = new TaskState();
        newState.status = 1;
        newState.progress = 100;
        reportToMultiProcess(str, newState, 0L);
    }

    public int checkStatus(Context context, String url) {
        return getStatus(context, url, true);
    }

    public TaskState getOrLoadTask(Context context, String url) {
        String keyA = AppInstallChecker.toKey(url);
        TaskState existingState = tasks.get(keyA);
        // State is rebuilt only when it is absent or at status 8; any other stored status is
        // returned as is.
        if (existingState == null || existingState.status == 8) {
            File file = FileCache.touchCachedFile(keyA + ".apk");
            if (existingState == null) {
                existingState = new TaskState();
            }
            int progress = 0;
            // Three outcomes: a stored status 8 with the cached file present keeps 8 at progress
            // 100; an incomplete apk resets to status 0 and progress 0; a complete apk becomes
            // status 8 with progress 100. A fresh state starts at status 0, so it skips the first
            // branch.
            if (existingState.status == 8 && file != null && file.exists()) {
                progress = 100;
            } else if (!AppInstallChecker.isApkComplete(file, url, context)) {
                progress = 0;
                existingState.status = 0;
            } else {
                progress = 100;
                existingState.status = 8;
            }
            existingState.progress = progress;
            tasks.put(keyA, existingState);
        }
        return existingState;
    }

    public final void reportToMultiProcess(String str, TaskState state, long completedSize)
    {
        if (!MultiProcessFlag.isMultiProcess()) {
            return;
        }
        GestureHandler.reportProgress(str, state.status, state.progress, completedSize);
    }

    public int getStatus(Context context, String str, boolean checkInstalled) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // isInstalled yields 1 or 0, so hasFlag1 is true just when the app is installed, and that
        // answer wins over any task state.
        if (checkInstalled && StateFlags.hasFlag1(isInstalled(context, str))) {
            return 1;
        }
        return getOrLoadTask(context, str).status;
    }

    public void updateStatus(String str, int status) {
        updateStatusAndProgress(str, status, 0);
    }

    public static final class TaskState {
        public int progress;
        public int status;
        public int flags;
    }

    public final int isInstalled(Context context, String url) {
        return AppInstallChecker.isAppInstalled(context, url) ? 1 : 0;
    }

    public void updateStatusAndProgress(String str, int status, int progress) {
        String keyA = AppInstallChecker.toKey(str);
        TaskState existingState = tasks.get(keyA);
        // For an existing entry the third argument goes into flags, while a new entry gets only
        // the status and keeps progress 0.
        if (existingState != null) {
            existingState.status = status;
            existingState.flags = progress;
        } else {
            existingState = new TaskState();
            existingState.status = status;
            tasks.put(keyA, existingState);
        }
        // Bit 0x40 in the status clears progress; for example, status 0x44 passes hasFlag64 and
        // sends progress 0.
        if (StateFlags.hasFlag64(status)) {
            existingState.progress = 0;
        }
        Long lastTime = lastTimes.get(keyA);
        // With no recorded time for the key, 0 is sent as the completed size.
        long timeValue = lastTime == null ? 0L : lastTime;
        dispatchEvent(str, existingState.status, existingState.progress, timeValue);
        reportToMultiProcess(str, existingState, timeValue);
    }

    public int getProgress(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        TaskState state = getOrLoadTask(context, str);
        // Progress counts only while status is exactly 4; every other status, including 8 with
        // progress 100, reports 0.
        return state.status == 4 ? state.progress : 0;
    }
}
