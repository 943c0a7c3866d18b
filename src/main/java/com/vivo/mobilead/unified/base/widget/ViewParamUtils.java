/*
 * Static helpers for template parameters. parseMargins turns a wrapped, four-part margin string
 * into a Margins object, and dpToPx converts template units to pixels through the VafContext's
 * ViewManager. getNativeExpressSize gives the default width and height for each model, which
 * getWidthScale uses as its lower width bound. findNativeView looks up a virtual view by name and
 * returns its native view.
 */
package com.vivo.mobilead.unified.base.widget;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.Margins;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ElapsedTimeUtil;

/**
 * 模板参数解析与尺寸换算工具
 */
public final class ViewParamUtils {

    /**
     * Returns null for null input, a string without the expected wrapping, a part count other than
     * four, or any number that fails to parse. The trimmed string loses its first and last
     * character before being split, and the four parts are read as top, right, bottom and left.
     */
    public static Margins parseMargins(VafContext vafContext, String rect) {
        if (rect != null) {
            rect = rect.trim();
            if (rect.startsWith(StringDecoder2.decodeAndDecrypt(new byte[] {}, 50)) && rect.endsWith(
                    ResourceStringDecoder.decode(new byte[] {}, 208))) {
                rect = rect.substring(1, rect.length() - 1);
                String[] newSplit = rect.split(ResourceStringDecoder.decode(new byte[] {}, 251));
                if (newSplit.length != 4) {
                    VVLog.e(ResourceStringDecoder.decode(new byte[] {}, 130),
                            StringDecoder2.decodeAndDecrypt(new byte[] {}, 154) + newSplit.length);
                    return null;
                }
                float[] results = new float[newSplit.length];
                String unit = "";
                try {
                    int i = 0;
                    for (; i < newSplit.length; ++i) {
                        // A part ending in either recognised one-character suffix loses that
                        // character before parsing. unit is assigned only while it is still empty,
                        // so later parts cannot override a unit already set.
                        if (newSplit[i].endsWith(StringDecoder2.decodeAndDecrypt(new byte[] {}, 207))) {
                            results[i] = Float.parseFloat(newSplit[i].substring(0, newSplit[i].length() - 1));
                            if (TextUtils.isEmpty(unit)) {
                                unit = StringDecoder2.decodeAndDecrypt(new byte[] {}, 25);
                            }
                        } else if (newSplit[i].endsWith(StringDecoder2.decodeAndDecrypt(new byte[] {}, 202))) {
                            results[i] = Float.parseFloat(newSplit[i].substring(0, newSplit[i].length() - 1));
                            if (TextUtils.isEmpty(unit)) {
                                unit = ResourceStringDecoder.decode(new byte[] {}, 213);
                            }
                        } else {
                            results[i] = Float.parseFloat(newSplit[i]);
                            if (TextUtils.isEmpty(unit)) {
                                unit = StringDecoder2.decodeAndDecrypt(new byte[] {}, 186);
                            }
                        }
                    }
                    // Reached only when every part parsed, since a parse failure jumps to the
                    // catch and falls through to return null.
                    if (i == newSplit.length) {
                        Margins margins = new Margins();
                        margins.setTop(results[0]);
                        margins.setRight(results[1]);
                        margins.setBottom(results[2]);
                        margins.setLeft(results[3]);
                        margins.setUnit(unit);
                        return margins;
                    }
                } catch (Exception e) {
                    // 数值格式错误时返回 null
                }
            } else {
                VVLog.e(ResourceStringDecoder.decode(new byte[] {}, 148),
                        StringDecoder2.decodeAndDecrypt(new byte[] {}, 70));
            }
        }
        return null;
    }

    /**
     * vafContext 为 null 时直接返回取整后的原值
     */
    public static int dpToPx(VafContext vafContext, double dpValue) {
        // The ViewManager's rp2px defines the unit being converted from. Both fallbacks truncate
        // toward zero: 12.7 becomes 12 and -1.5 becomes -1.
        if (vafContext == null) {
            return (int) dpValue;
        }
        ViewManager viewManager = vafContext.getViewManager();
        if (viewManager != null) {
            return viewManager.rp2px(dpValue);
        }
        return (int) dpValue;
    }

    /**
     * Each call returns a new array of width then height. Unknown models get 240 by 210, the same
     * as models 5 and 6; model 7 is the only narrow, tall size, at 131 by 292.
     */
    public static int[] getNativeExpressSize(int model) {
        int[] size = new int[]{240, 210};
        switch (model) {
            case 1:
                size = new int[]{240, 173};
                break;
            case 2:
                size = new int[]{240, 125};
                break;
            case 3:
                size = new int[]{240, 100};
                break;
            case 4:
                size = new int[]{240, 100};
                break;
            case 5:
                size = new int[]{240, 210};
                break;
            case 6:
                size = new int[]{240, 210};
                break;
            case 7:
                size = new int[]{131, 292};
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * Returns 1 when arguments are missing or the screen width converts to 0 dp. A requested width
     * of -1 means 360, which is then capped at the screen width and otherwise raised to the
     * model's minimum width. On a 392 dp screen, -1 gives 360/392, about 0.92. A 200 dp screen
     * with a 100 dp request on model 1 gives 240/200 = 1.2, so the result can exceed 1.
     */
    public static float getWidthScale(AdParams adParams, Context context, int model) {
        if (adParams == null || context == null) {
            return 1f;
        }
        int screenWidth = DensityUtils.px2dip(context, ElapsedTimeUtil.getScreenWidth(context));
        if (screenWidth == 0) {
            return 1f;
        }
        int[] size = getNativeExpressSize(model);
        int expressWidth = adParams.getNativeExpressWidth() == -1
                ? 360
                : adParams.getNativeExpressWidth();
        if (expressWidth > screenWidth) {
            expressWidth = screenWidth;
        } else if (expressWidth < size[0]) {
            expressWidth = size[0];
        }
        return expressWidth / (float) screenWidth;
    }

    /**
     * Returns null for a null root, an empty name, or a name that no virtual view in the tree
     * carries.
     */
    public static View findNativeView(ViewBase root, String id) {
        if (root == null || TextUtils.isEmpty(id)) {
            return null;
        }
        ViewBase viewBase = root.findViewBaseByName(id);
        if (viewBase == null) {
            return null;
        }
        return viewBase.getNativeView();
    }

}
