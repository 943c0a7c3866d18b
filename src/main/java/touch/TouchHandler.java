package touch;

import app.exposure.ParamBundle;
import app.util.DensityUtils2;
import app.util.StringUtils;

import app.stats.ClickListener;
import app.stats.StatsReporter;

import app.core.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.e.comm.plugin.m0.f;

import org.json.JSONObject;

/**
 * 触摸事件适配器 - 为上报数据添加自定义字段
 */
public class TouchHandler implements AdContext {


    public final AdContext delegate;
    public final Context appContext;

    public TouchHandler(Context context, AdContext delegate) {
        appContext = context.getApplicationContext();
        this.delegate = delegate;
    }

    public static Boolean clickReportEnabled = null;
    public static Boolean touchReportEnabled = null;
    public static Boolean deviceInfoEnabled = null;
    public static Boolean useCachedDeviceId = null;
    public static String cachedDeviceId;

    /**
     * 提交触摸事件
     *
     * @param event   事件
     * @param isRaw   是否为系统事件
     * @param bundle  事件集合
     * @param offsetX X轴纠正
     * @param offsetY Y轴纠正
     */
    public void reportTouch(MotionEvent event, boolean isRaw, ParamBundle bundle, int offsetX, int offsetY) {
        // 环境判断
        if (event == null || bundle == null || appContext == null) {
            return;
        }

        // 事件类型判断
        // 只处理按下和抬起事件
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return;
        }

        // 判定Touch可用
        AppContextHolder.getInstance().init();

        if (touchReportEnabled) {
            // 判定Touch参数可用
            if (f.oOoO0()) {
                JSONObject json = f.O0ooOOOO();
                int direction = json.optInt("data", -1);
                float correctX = StringUtils.parseFloatOr(json.optString(""), 0F);
                float correctY = StringUtils.parseFloatOr(json.optString("offsety"), 0F);

                // 方向判断
                if (direction >= 0) {
                    int x, y;
                    // 系统事件：直接取系统事件的坐标
                    if (isRaw) {
                        x = (int) (event.getRawX() - correctX);
                        y = (int) (event.getRawY() - correctY);
                        // 自定义事件：需要补充父容器偏移量
                    } else {
                        x = (int) (event.getX() - correctX) + offsetX;
                        y = (int) (event.getY() - correctY) + offsetY;
                    }
                    if (action == MotionEvent.ACTION_DOWN) {
                        bundle.text76 = String.valueOf(direction);
                        bundle.text77 = String.valueOf(DensityUtils2.pxToDp(appContext, x));
                        bundle.text78 = String.valueOf(DensityUtils2.pxToDp(appContext, y));
                        if (direction > 0) {
                            bundle.text79 = json.optString("caller");
                            StatsReporter.report(
                                    9300003,
                                    null,
                                    action,
                                    new ClickListener(json));
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        bundle.text80 = String.valueOf(direction);
                        bundle.text81 = String.valueOf(DensityUtils2.pxToDp(appContext, x));
                        bundle.text82 = String.valueOf(DensityUtils2.pxToDp(appContext, y));
                        if (direction > 0) {
                            bundle.text83 = json.optString("caller");
                            StatsReporter.report(
                                    9300003,
                                    null,
                                    action,
                                    new ClickListener(json));
                        }
                    }
                } else {
                    // 方向默认异常
                    if (action == MotionEvent.ACTION_DOWN) {
                        bundle.text76 = String.valueOf(direction);
                        bundle.text77 = String.valueOf(-999);
                        bundle.text78 = String.valueOf(-999);
                    } else if (action == MotionEvent.ACTION_UP) {
                        bundle.text80 = String.valueOf(direction);
                        bundle.text81 = String.valueOf(-999);
                        bundle.text82 = String.valueOf(-999);
                    }
                }
            }
        }

        // 判定Click可用
        if (clickReportEnabled) {
            JSONObject json = f.OOoO();
            int click = json.optInt("data", -1);
            bundle.text84 = String.valueOf(click);
            if (click > 0) {
                bundle.text85 = json.optString("caller");
                StatsReporter.report(
                        9300002,
                        null,
                        0,
                        new ClickListener(json));
            }
        }
    }

    /**
     * 添加上报字段
     *
     * @return 上报的数据集合合
     */
    @Override
    public ParamBundle buildReport() {
        ParamBundle bundle = delegate.buildReport();
        bundle.text69 = String.valueOf(f.ooOOo0oo());

        // 开关尚未初始化
        if (deviceInfoEnabled == null || useCachedDeviceId == null) {
            AppContextHolder.getInstance().init();
        }

        if (deviceInfoEnabled) {
            String deviceId;
            if (useCachedDeviceId) {
                if (TextUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = String.valueOf(f.O0O0O0o0());
                }
                deviceId = cachedDeviceId;
            } else {
                deviceId = String.valueOf(f.O0O0O0o0());
            }
            bundle.text70 = deviceId;
        }
        bundle.text71 = String.valueOf(f.OOOOo0OO());
        bundle.text72 = String.valueOf(f.OOOOooO().second);
        bundle.text73 = String.valueOf(f.OOo0O0oo());
        bundle.text74 = String.valueOf(f.OOoOo());
        bundle.text75 = "2";

        // 字符串类型的属性
        bundle.text37 = f.OooooOO();
        bundle.text38 = f.ooO0O0OO();
        bundle.text39 = String.valueOf(f.OOO0());

        return bundle;
    }

}
