package com.vivo.ad.view;

import android.content.Context;

import com.vivo.mobilead.lottie.LottieAnimationView;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * An ad's animated background: a Lottie animation loaded from a cached file. The listener is told
 * whether the file held an animation.
 */
public class LottieView extends LottieAnimationView {

    /** Told once the animation file is read. */
    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(boolean success);
    }

    private OnCompositionLoadedListener listener;
    private boolean loop;
    private JSONObject composition;

    public LottieView(Context context) {
        super(context);
    }

    public void loop(boolean loop) {
        this.loop = loop;
    }

    public void setOnCompositionLoadedListener(OnCompositionLoadedListener listener) {
        this.listener = listener;
    }

    /** Reads the animation at the path; the key names it in the cache. */
    public void setAnimation(String path, String cacheKey) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        boolean success;
        try {
            composition = new JSONObject(new String(data, StandardCharsets.UTF_8));
            success = true;
        } catch (Exception e) {
            composition = null;
            success = false;
        }
        // Told on the view's thread, once the view is shown, so that a listener set just after
        // this call hears it too.
        final boolean loaded = success;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCompositionLoaded(loaded);
                }
            }
        });
    }
}
