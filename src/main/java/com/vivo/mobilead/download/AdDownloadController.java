/*
 * Drives one advertised app's APK from download to install and keeps every attached InstallView's
 * text in step with it. External callbacks such as onStatusChanged, onDownloadStateChanged,
 * onProgress, validateAndStart and beginDownload write the shared status code, and getDisplayState
 * maps that code to a small display number. View updates are posted to the UI thread, while
 * download-manager calls run on background threads through ThreadUtils2. After an install intent
 * is launched, two delayed tasks run 3 seconds and 10 minutes later to record an abandoned install
 * or to settle whether the package was installed. Guard flags make repeat report calls return
 * early.
 */
package com.vivo.mobilead.download;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileProviderHelper;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.DiskCacheManager;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AppStateManager;
import com.vivo.mobilead.unified.base.view.InstallView;
import com.vivo.mobilead.util.CacheKeyHelper;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdDownloadController {

    private AdItem2 adModel;
    private String downloadUrl;
    private long downloadId;
    private String adTitle;
    private String installPath;
    private String packageName;
    /**
     * Download status code. 1 means idle (isIdle, isReadyToStart), startInstall sets 200, and
     * other values are read through the Downloads.Impl status checks.
     */
    private int status = 1;
    /**
     * A copy-on-write list lets the UI-thread loops iterate while other threads add, remove or
     * clear views.
     */
    private final CopyOnWriteArrayList<InstallView> installViews = new CopyOnWriteArrayList<>();
    /**
     * Counts runs of timeoutTask. cancelDownload resets it to 0.
     */
    private final AtomicInteger retryCounter = new AtomicInteger(0);
    /**
     * These three flags stop onStatusChanged from issuing the same start, resume or pause twice.
     * onDownloadStateChanged clears all three together.
     */
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    /**
     * 0 means no install step, 1 means the installer was launched, and 2 means the package was
     * found installed. getDisplayState turns these into 4, 6 and 7.
     */
    private int installMode = 0;
    /**
     * Passed to the download and resume reports. onStatusChanged overwrites it with the caller's
     * status code.
     */
    private int errorCode = 9;
    private int reportType = 1;
    private volatile boolean startReported = false;
    private volatile boolean errorReported = false;
    private volatile boolean installReported = false;
    /**
     * Set when a valid cached APK exists at construction or after startInstall. While it is true,
     * checkInstallState will not launch the installer again.
     */
    private boolean installed = false;
    /**
     * True between launching the installer and the first of checkInstallState,
     * cancelPendingInstall or the 3-second ProgressTask.
     */
    private boolean installPending = false;
    /**
     * While this is false, markInstalled sends its report and then sets it. startDownloadTask
     * clears it before enqueueing a new download.
     */
    private boolean installFlag = false;
    private String sessionId;
    // Retries enqueueing the download up to four times, then gives up and resets the views.
    private SafeRunnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Example: runs 1 to 4 each re-enqueue in the background, and run 5 (c = 5) falls into
            // the give-up branch.
            int c = retryCounter.incrementAndGet();
            if (c > 4) {
                ThreadUtils2.runOnUiThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (InstallView v : installViews) {
                            v.setInstallText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 27));
                        }
                        showToast(installPath);
                    }
                });
                // Resetting to 1 makes isIdle and isReadyToStart true again, so a later
                // onStatusChanged can start over.
                status = 1;
                cancelDownload();
                installViews.clear();
                DownloadTracker.getInstance().removeTracking(packageName);
            } else {
                retryDownload();
            }
        }
    };
    private final Runnable expireTask = new ExpireTask(this);
    private final Runnable checkTask = new ProgressTask(this);

    public AdDownloadController(AdItem2 model) {
        new AtomicBoolean(false);
        if (model == null) return;
        this.adModel = model;
        AdInfo info = model.getAdInfo();
        if (info != null) {
            this.downloadUrl = info.getDownloadUrl();
            this.adTitle = info.getTitle();
            this.installPath = info.getInstallPath();
            this.packageName = info.getPackageName();
            long size = info.getFileSize();
            // A matching cached file of the expected size counts as already downloaded, so
            // checkInstallState will not launch the installer.
            if (DiskCacheManager.getInstance().hasValidCache(AdManager.getInstance().getContext(), packageName, size)) {
                installed = true;
            }
        }
        this.sessionId = CacheKeyHelper.generateId();
    }

    private void scheduleTimeouts() {
        // checkTask ends in cancelTask (abandoned-install report), and expireTask ends in
        // finishTask (installed-or-reset decision).
        ThreadUtils2.postDelayed(checkTask, 3000L);
        ThreadUtils2.postDelayed(expireTask, 10 * 60_000L);
    }

    /**
     * Sends the download report with the errorCode and reportType stored by onStatusChanged.
     */
    public void reportStart() {
        if (startReported) return;
        startReported = true;
        ReportUtils2.reportDownloadEvent(adModel, errorCode, reportType, sessionId);
    }

    public void reportInstallStart() {
        if (installReported) return;
        installReported = true;
        ReportUtils2.reportInstallEvent(adModel, 1, -1, sessionId);
    }

    public void resumeDownload() {
        // A fully downloaded, validly cached APK is not resumed.
        if (isInstalled(status)) return;
        ThreadUtils2.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // An id of 1 or less is treated as unknown and is looked up by URL and package on
                // the background thread.
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        // Reported at once on the caller's thread, without waiting for the background resume.
        ReportUtils2.reportResumeEvent(adModel, errorCode, sessionId);
    }

    /**
     * Removing checkTask stops the 3-second ProgressTask from sending a second cancel report. This
     * path reports 1, while cancelTask reports 0.
     */
    public void cancelPendingInstall() {
        if (!installPending) return;
        installPending = false;
        ThreadUtils2.removeCallbacks(checkTask);
        ReportUtils2.reportCancelEvent(adModel, 1);
    }

    /**
     * An installed package takes priority. Otherwise the installer is launched only when a valid
     * cached APK exists and no install has been started.
     */
    public void checkInstallState() {
        installPending = false;
        if (PackageUtils.isPackageInstalled(AdManager.getInstance().getContext(), packageName)) {
            markInstalled();
        } else if (adModel != null && adModel.getAdInfo() != null) {
            AdInfo info = adModel.getAdInfo();
            if (DiskCacheManager.getInstance().hasValidCache(AdManager.getInstance().getContext(), packageName, info.getFileSize()) && !installed) {
                startInstall();
            }
        }
    }

    private static void runFinishTask(AdDownloadController ctrl, Runnable task) {
        ctrl.finishTask(task);
    }

    /**
     * Column keys and one value come from decoded strings. Any exception is swallowed, so on
     * failure downloadId keeps its earlier value.
     */
    private void enqueueDownload() {
        try {
            ContentValues initValues = new ContentValues();
            initValues.put(StringDecoder.decode(new byte[]{}, 143), downloadUrl);
            initValues.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 242), StringDecoder2.decodeAndDecrypt(new byte[]{}, 33));
            initValues.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 245), DownloadUtils.encodeFileName(packageName));
            initValues.put(StringDecoder.decode(new byte[]{}, 130), 3);
            initValues.put(StringDecoder.decode(new byte[]{}, 134), packageName);
            downloadId = DownloadManager.getInstance().start(initValues);
        } catch (Exception ignored) {
        }
    }

    public void removeView(InstallView installView) {
        if (installView == null) return;
        installViews.remove(installView);
    }

    /**
     * True when idle, paused or successfully finished, that is, any state from which a new start
     * makes sense.
     */
    public boolean isReadyToStart() {
        return status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status);
    }

    public void reportError(int errorCode) {
        if (errorReported) return;
        errorReported = true;
        ReportUtils2.reportInstallEvent(adModel, 0, errorCode, sessionId);
    }

    /**
     * Reads status fresh from the download store on each call. Example: a valid cache with
     * installMode 1 gives 6, a paused status without cache gives 2, and an error status gives 5.
     */
    public int getDisplayState() {
        this.status = DownloadUtils.queryDownloadStatus(packageName);
        if (adModel != null && adModel.getAdInfo() != null) {
            AdInfo info = adModel.getAdInfo();
            if (DiskCacheManager.getInstance().hasValidCache(AdManager.getInstance().getContext(), packageName, info.getFileSize())) {
                return installMode == 1 ? 6 : installMode == 2 ? 7 : 4;
            }
        }
        if (Downloads.Impl.isStatusSuccess(status)) {
            return installMode == 1 ? 6 : installMode == 2 ? 7 : installMode == 0 ? 4 : 1;
        }
        if (Downloads.Impl.isStatusError(status)) return 5;
        if (Downloads.Impl.isStatusPause(status)) return 2;
        // 190 is tested before isDownloading, so it gets its own display value 8.
        if (status == 190) return 8;
        if (Downloads.Impl.isDownloading(status)) return 3;
        return 1;
    }

    /**
     * If an exception is thrown, for example by startActivity, the rest is skipped:
     * scheduleTimeouts never runs and installed stays false.
     */
    public void startInstall() {
        try {
            status = 200;
            String filePath = DownloadUtils.getFilePath(AdManager.getInstance().getContext(), packageName);
            ThreadUtils2.runOnUiThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (InstallView v : installViews) {
                        v.setInstallText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 45));
                    }
                }
            });
            ReportUtils2.reportInstallAttempt(adModel);
            installMode = 1;
            installPending = true;
            // From API 24 a content URI from FileProviderHelper is used; older releases build a
            // plain URI from the file path in installApk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openApk(AdManager.getInstance().getContext(), filePath);
            } else {
                installApk(AdManager.getInstance().getContext(), filePath);
            }
            scheduleTimeouts();
            installed = true;
        } catch (Exception ignored) {
        }
    }

    public boolean isIdle() {
        return status == 1;
    }

    public void pauseDownload() {
        if (isInstalled(status)) return;
        ThreadUtils2.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    public void updateStatus(int newStatus) {
        // While paused, outside status updates are ignored, so only onDownloadStateChanged or
        // onStatusChanged move the status out of pause.
        if (Downloads.Impl.isStatusPause(status)) return;
        this.status = newStatus;
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallView v : installViews) {
                    v.setInstallText(StringDecoder.decode(new byte[]{}, 100));
                }
            }
        });
        ReportUtils2.reportStatusChange(adModel, sessionId);
    }

    private static void runCancelTask(AdDownloadController ctrl, ProgressTask task) {
        ctrl.cancelTask(task);
    }

    /**
     * True only when both conditions hold: a valid cached file of the expected size and a success
     * status. Pause and resume are skipped only in that case.
     */
    public boolean isInstalled(int status) {
        boolean cached = adModel != null && adModel.getAdInfo() != null
                && DiskCacheManager.getInstance().hasValidCache(AdManager.getInstance().getContext(), packageName, adModel.getAdInfo().getFileSize());
        return cached && Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Writes installFlag from the static context used by the inner classes and returns the value
     * written.
     */
    private static boolean setInstallReported(AdDownloadController ctrl, boolean reported) {
        ctrl.installFlag = reported;
        return reported;
    }

    /**
     * Runs when the 10-minute check finds the package absent. It detaches all views and removes
     * the tracker entry, so this controller stops receiving updates.
     */
    private void resetDownload() {
        installMode = 0;
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallView v : installViews) {
                    v.setInstallText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95));
                }
            }
        });
        ReportUtils2.reportDownloadStatus(adModel, 0);
        installViews.clear();
        DownloadTracker.getInstance().removeTracking(packageName);
    }

    /**
     * packageName is left as it was, so the tracker key and the cache lookups stay the same.
     */
    public void updateAdInfo(AdItem2 newModel) {
        if (newModel == null || newModel.getAdInfo() == null) return;
        this.adModel = newModel;
        AdInfo info = newModel.getAdInfo();
        this.downloadUrl = info.getDownloadUrl();
        this.adTitle = info.getTitle();
        this.installPath = info.getInstallPath();
    }

    public void openApk(Context context, String filePath) {
        // The provider authority is the host app's package name plus a decoded suffix, and it must
        // match a provider the host declares.
        String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, 5);
        Uri apkUri = FileProviderHelper.getUriForFile(context, authority, new File(filePath));
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, 170));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the read-grant flag the installer activity could not open the content URI.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setDataAndType(apkUri, StringDecoder.decode(new byte[]{}, 150));
        context.startActivity(installIntent);
    }

    public void onDownloadStateChanged(int newStatus) {
        // Clearing the request guards lets the next onStatusChanged issue a start, pause or resume
        // again.
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        this.status = newStatus;
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // newStatus is the captured argument, but the pause test reads the field, which
                // may have changed before this runs on the UI thread.
                if (newStatus == 192) {
                    for (InstallView v : installViews) {
                        v.setInstallText(StringDecoder.decode(new byte[]{}, 201));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (InstallView v : installViews) {
                        v.setInstallText(StringDecoder.decode(new byte[]{}, 232));
                    }
                }
            }
        });
    }

    private void markInstalled() {
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallView v : installViews) {
                    v.setInstallText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 184));
                }
            }
        });
        // Only the first call after installFlag was cleared sends the installed report.
        if (!installFlag) {
            setInstallReported(this, true);
            ReportUtils2.reportDownloadStatus(adModel, 1);
        }
        installMode = 2;
        installViews.clear();
        DownloadTracker.getInstance().removeTracking(packageName);
    }

    /**
     * Acts as a toggle keyed on the current status. Paused resumes, downloading pauses unless
     * statusCode is 14, error only updates the texts, and anything else starts a new download.
     */
    public void onStatusChanged(int statusCode, int reportType) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                errorCode = statusCode;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(status)) {
            if (statusCode != 14 && !pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (InstallView v : installViews) {
                        v.setInstallText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 81));
                    }
                }
            });
        } else if (!startRequested.get()) {
            status = 1;
            startRequested.set(true);
            errorCode = statusCode;
            startDownloadTask();
            // reportType is stored after the background task is posted, so reportStart might still
            // read the earlier value.
            this.reportType = reportType;
        }
    }

    public void showToastWithPrefix(String suffix) {
        Context ctx = AdManager.getInstance().getContext();
        if (TextUtils.isEmpty(suffix) || ctx == null) return;
        // A decoded prefix comes before the caller's text. Empty text or no context shows nothing.
        Toast.makeText(ctx, StringDecoder2.decodeAndDecrypt(new byte[]{}, 213) + suffix, Toast.LENGTH_SHORT).show();
    }

    public void addView(InstallView installView) {
        if (installView == null) return;
        // A view already in the list is not added twice.
        if (installViews.contains(installView)) return;
        installViews.add(installView);
    }

    public void cancelDownload() {
        // Resetting the counter gives the next beginDownload a full set of retries.
        retryCounter.set(0);
        ThreadUtils2.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    public void onProgress(long current, long total) {
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallView v : installViews) {
                    String text = v.getText().toString();
                    if (!StringDecoder2.decodeAndDecrypt(new byte[]{}, 3).equals(text)) {
                        v.setInstallText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 69));
                    }
                }
                // The view texts are refreshed before this check. A total of 0 or less skips only
                // the notification, which avoids dividing by zero. Example: current 512 and total
                // 2048 give 25.
                if (total <= 0) return;
                long percent = 100 * current / total;
                DownloadNotifier.getInstance().showProgress(percent, adTitle, packageName);
            }
        });
    }

    /**
     * If the file fails size validation or cannot be cached, a fresh download is started with
     * status 495 and the method returns false. A null AdInfo skips validation altogether.
     */
    public boolean validateAndStart(int currentStatus, String filePath) {
        if (adModel != null) {
            AdInfo info = adModel.getAdInfo();
            if (info != null) {
                long size = info.getFileSize();
                if (!DiskCacheManager.getInstance().validateFile(AdManager.getInstance().getContext(), filePath, size)
                        || !DiskCacheManager.getInstance().cacheFile(AdManager.getInstance().getContext(), packageName, size)) {
                    beginDownload(495);
                    return false;
                }
            }
        }
        this.status = currentStatus;
        // The installer is launched only when AppStateManager reports ready. The download entry
        // and notification are cancelled either way.
        if (AppStateManager.getInstance().isReady()) {
            startInstall();
        }
        cancelDownload();
        return true;
    }

    public void beginDownload(int newStatus) {
        this.status = newStatus;
        ThreadUtils2.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallView v : installViews) {
                    v.setInstallText(StringDecoder.decode(new byte[]{}, 174));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        // Any existing download for the package is cleared first. timeoutTask then runs after 15
        // seconds and re-enqueues it.
        DownloadUtils.cancelDownload(packageName);
        ThreadUtils2.postTimeout(timeoutTask, 15000L);
    }

    private void installApk(Context context, String filePath) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 231));
        // A decoded scheme prefix is joined to the file path to form the data URI for pre-API-24
        // devices.
        intent.setDataAndType(Uri.parse(StringDecoder.decode(new byte[]{}, 66) + filePath), StringDecoder.decode(new byte[]{}, 121));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void finishTask(Runnable task) {
        // Removes this task's pending callback first, then decides between installed (status 200)
        // and a full reset (status 1).
        ThreadUtils2.removeCallbacks(task);
        if (PackageUtils.isPackageInstalled(AdManager.getInstance().getContext(), packageName)) {
            status = 200;
            markInstalled();
        } else {
            status = 1;
            resetDownload();
        }
    }

    private void cancelTask(ProgressTask task) {
        ThreadUtils2.removeCallbacks(task);
        // Only the first of this and cancelPendingInstall sends a cancel report, because both
        // clear installPending.
        if (!installPending) return;
        installPending = false;
        ReportUtils2.reportCancelEvent(adModel, 0);
    }

    public static class ExpireTask extends SafeRunnable {
        /**
         * A weak reference keeps a pending delayed post from holding a discarded controller alive,
         * and a collected controller makes the run a no-op.
         */
        private WeakReference<AdDownloadController> controllerRef;

        public ExpireTask(AdDownloadController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void safelyRun() {
            AdDownloadController ctrl = this.controllerRef.get();
            if (ctrl != null) {
                runFinishTask(ctrl, this);
            }
        }
    }

    public static class ProgressTask extends SafeRunnable {
        private WeakReference<AdDownloadController> controllerRef;

        public ProgressTask(AdDownloadController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void safelyRun() {
            AdDownloadController ctrl = this.controllerRef.get();
            if (ctrl != null) {
                runCancelTask(ctrl, this);
            }
        }
    }

    public void showToast(final String text) {
        Context ctx = AdManager.getInstance().getContext();
        if (TextUtils.isEmpty(text) || ctx == null) return;
        // A decoded suffix is added after the caller's text, with the same empty and null checks
        // as showToastWithPrefix.
        Toast.makeText(ctx, text + StringDecoder2.decodeAndDecrypt(new byte[]{}, 10), Toast.LENGTH_SHORT).show();
    }

    /**
     * The enqueue runs on a background thread, since it goes through the download manager.
     */
    public void retryDownload() {
        ThreadUtils2.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    public void startDownloadTask() {
        // Registered in the tracker before the lookup, so that state callbacks can reach this
        // controller while the download starts.
        DownloadTracker.getInstance().addTracking(packageName, this);
        ThreadUtils2.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.findDownloadId(downloadUrl, packageName);
                // An existing download is resumed; otherwise a new one is enqueued.
                if (downloadId != -1L) {
                    resumeDownload();
                    onDownloadStateChanged(192);
                } else {
                    // Clearing installFlag means a later markInstalled for this new download sends
                    // the installed report again.
                    setInstallReported(AdDownloadController.this, false);
                    enqueueDownload();
                    ThreadUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastWithPrefix(installPath);
                        }
                    });
                }
            }
        });
    }
}
