/*
 * Runs one load request on a TaskExecutor thread. It serves the URL straight from FileCache when
 * possible, joins an already tracked task when one exists, or otherwise creates, registers and
 * waits for a new ImageLoadTask. Results reach callbacks through the main executor, and follow-up
 * work is posted to ImageLoader's handler thread.
 */
package com.vivo.mobilead.util.imageloader;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.MainExecutor;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class LoadRunnable extends SafeRunnable {

    final ImageLoader imageLoader;
    final String url;
    final ImageLoadCallback callback;

    public LoadRunnable(ImageLoader imageLoader, String url, ImageLoadCallback callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        // url is expected to be non-null; ImageLoader.loadImage only creates this runnable for
        // non-empty URLs.
        boolean isMedia = url.endsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 113));
        File f = null;
        byte[] bytes = null;
        Bitmap bitmap = null;
        if (isMedia) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                f = FileCache.getInstance().getCachedFile(url);
            }
            bytes = FileCache.getInstance().readBytes(url);
        } else {
            bitmap = FileCache.getInstance().getBitmap(url);
        }
        // Any one non-null value counts as a hit; for example, bytes present with a null file
        // below API 28.
        if (bitmap != null || bytes != null || f != null) {//文件缓存已经有
            MainExecutor.getInstance().post(new ResultRunnable(this, bytes, f, bitmap));
        } else {
            ImageLoadTask task = (ImageLoadTask) ImageLoader.getTasks().get(url);
            // Only a non-null callback joins an existing task; with a null callback a new task is
            // created and replaces the map entry for this URL.
            if (task != null && callback != null) {
                ImageLoader.getHandler(imageLoader).post(new PendingCallbackRunnable(this));
            } else {//正式加载
                task = new ImageLoadTask.Builder(url)
                    .setCallback(callback)
                    .build();
                ImageLoader.getTasks().put(url, task);
                Future<ImageResult> future = TaskExecutor.submit(task);
                try {
                    // Blocks this worker thread for at most 10 * 1000 = 10000 ms while the task
                    // runs on another TaskExecutor thread.
                    ImageResult result = future.get(10 * 1000, TimeUnit.MILLISECONDS);
                    if (result.error == null) {
                        // The notify method is chosen from the URL suffix again, separately from
                        // the isMedia flag computed above.
                        if (!url.endsWith(StringDecoder.decode(new byte[]{}, 156))) {
                            task.notifyBitmap(result.bitmap);
                        } else {
                            task.notifyFile(result.bytes, result.file);
                        }
                    } else {
                        task.notifyError(result.error);
                    }
                } catch (Exception e) {
                    if (task != null) {
                        task.notifyError(new VivoAdError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75), 402110));
                    }
                } finally {
                    // Posted whether the load succeeded, failed or timed out.
                    ImageLoader.getHandler(imageLoader).post(new FinishRunnable(this));
                }
            }

        }
    }
}
