/*
 * Fetches one URL's image data as a Callable and hands the outcome to every registered callback.
 * call() downloads only when FileCache has no primary entry for the URL, then reads the payload
 * back from FileCache: a Bitmap for most URLs, or bytes plus a File on API 28 and up when the URL
 * matches the isMedia suffix. Each notify method posts every callback onto MainExecutor and then
 * empties the callback list. Callers run call() first and then pick one notify method based on the
 * ImageResult. Builder carries the URL and an optional first callback.
 */
package com.vivo.mobilead.util.imageloader;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.net.ApiException;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.HttpRequestTask;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.MainExecutor;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class ImageLoadTask implements Callable<ImageResult> {

    Builder request;
    /**
     * A Vector, whose add and clear are synchronized; the Builder's callback is its first entry
     * when that callback was non-null.
     */
    List<ImageLoadCallback> callbacks;

    public ImageLoadTask(Builder builder) {
        this.request = builder;
        this.callbacks = new Vector<ImageLoadCallback>();
        if (Builder.getCallback(builder) != null) {
            callbacks.add(Builder.getCallback(builder));
        }
    }

    @Override
    public ImageResult call() {
        String url = Builder.getUrl(request);
        // isMedia needs a non-empty URL ending in the decoded suffix; it selects bytes and a file
        // over a Bitmap further down.
        boolean isMedia = !TextUtils.isEmpty(url) && url.endsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 241));
        boolean isCached = FileCache.getInstance().hasPrimary(url);
        ImageResult result = new ImageResult();
        if (!isCached) {
            HttpRequest requestInner = new HttpRequest(url, null);
            HttpRequestTask task = new HttpRequestTask(requestInner);
            try {
                // Only a HttpRequest.Result whose success flag is false counts as failure, so any
                // other returned object, including null, falls through to the cache read.
                Object data = task.loadWithRetry(1);
                if (data instanceof HttpRequest.Result && !((HttpRequest.Result) data).success) {
                    //请求失败
                    result.error = new VivoAdError(StringDecoder.decode(new byte[]{}, 81), 40214);
                    return result;
                }
            } catch (ApiException e) {
                // An ApiException is logged with its message and becomes the same 40214 error as a
                // failed result, so the two cases share one code.
                String errorMessage = StringDecoder2.decodeAndDecrypt(new byte[]{}, 26) + e.getMessage();
                LogUtil.e(StringDecoder.decode(new byte[]{}, 102), errorMessage);
                result.error = new VivoAdError(
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 96), 40214);
                return result;
            }
        }
        // Reached when the entry was already cached or the download reported no failure; the
        // payload comes from FileCache in both cases, not from the HTTP response.
        if (!isMedia) {
            result.bitmap = FileCache.getInstance().getBitmap(url);
        } else {
            // result.file stays null below API 28 (P), while bytes are read on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result.file = FileCache.getInstance().getCachedFile(url);
            }
            result.bytes = FileCache.getInstance().readBytes(url);
        }
        return result;
    }

    public void addCallback(ImageLoadCallback callback) {
        callbacks.add(callback);
    }

    public void notifyBitmap(final Bitmap bitmap) {
        try {
            // Each non-null callback gets its own main-thread post and null entries are skipped;
            // the URL is read from the request only when the posted runnable runs.
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onBitmap(Builder.getUrl(request), bitmap);
                        }
                    });
                }
            }
            // Clearing after posting means a second notify on this task reaches none of the
            // callbacks already notified, though callbacks added afterwards would be.
            callbacks.clear();
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{}, 101), errorMessage);
        }

    }

    /**
     * Same delivery and clearing as notifyBitmap, passing the byte array and the File, either of
     * which may be null.
     */
    public void notifyFile(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadCallback callback : callbacks) {
                if (callback != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFile(Builder.getUrl(request), bytes, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            LogUtil.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 32), errorMessage);
        }

    }

    public void notifyError(final VivoAdError error) {
        for (final ImageLoadCallback callback : callbacks) {
            if (callback != null) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onError(error);
                    }
                });
            }
        }
        // There is no try/catch here, so an exception while posting propagates to the caller and
        // skips this clear.
        callbacks.clear();
    }

    private void post(SafeRunnable runnable) {
        MainExecutor.getInstance().post(runnable);
    }


    /**
     * The static getters take the Builder as an argument; url is not checked for null or emptiness
     * here.
     */
    public static class Builder {
        @NonNull
        private String url;
        private ImageLoadCallback callback;

        public Builder(String url) {
            this.setUrl(url);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setCallback(ImageLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public static ImageLoadCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }

    }
}
