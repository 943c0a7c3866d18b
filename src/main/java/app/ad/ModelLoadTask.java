/*
 * A Runnable holding one ad model whose run is native; loading the class first calls
 * wnVv.classes2Init0.
 */
package app.ad;

import android.support.util.wnVv;

import com.vivo.ad.model.b;

/**
 * run 由本地代码实现
 */
public class ModelLoadTask implements Runnable {
    static {
        wnVv.classes2Init0(427);
    }

    /**
     * 广告模型
     */
    public final b adItem;

    public ModelLoadTask(b adItem) {
        this.adItem = adItem;
    }

    @Override
    public native void run();
}
