/*
 * Text node backed by TextNative that shows ad text chosen by ad type, over an optional background
 * image or color. Attributes arrive through the setAttribute and setRPAttribute overloads. Some
 * are keyed by fixed integer constants and others by ids resolved by name in the constructor;
 * expression strings go to the view cache, and plain values are kept in fields.
 * onParseValueFinished turns the stored flags, gravity, sizes and line spacing into native calls
 * and sets the stored text. bindAd later picks the text for the ad's type, applies the background,
 * and uses AdTextResult content instead when it is non-empty.
 */
package com.vivo.mobilead.unified.base.widget2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdTextResult;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

public class AdTextView extends NativeViewBase {

    private TextNative nativeText;

    private int borderWidth;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, which onParseValueFinished reads.
     */
    public int scaleType = 1;
    private boolean html = false;
    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingExtra = 0.0F;
    private String text;
    private String bgUrl;
    private int bgColor;
    private int textColor = Color.BLACK;
    /**
     * Passed to AdDataUtils.getTextResult in bindAd; it can be changed through setDisplayMode.
     */
    private int displayMode = 5;

    /**
     * Candidate texts by ad type. bindAd uses primary for type 1, secondary for type 2, tertiary
     * for type 3 when the config gives no text, and fallback for type 4.
     */
    private String primaryUrl, secondaryUrl, tertiaryUrl, fallbackUrl;


    /**
     * 设置文字时将文字与行高一起设置给该Builder
     */
    protected NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;

    /**
     * NaN means no line height has been set, and setRealText then skips the line-height builder.
     */
    private float lineHeight = Float.NaN;
    /**
     * MAX_VALUE and -1 mark unset limits. A set maxEms takes precedence, and the max width and
     * height are then skipped.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;

    /**
     * Raw flag bits from the template, translated into native paint flags in onParseValueFinished.
     */
    private int paintFlags;
    private int lines;
    /**
     * -1 means no ellipsize; any other value is used as an index into
     * TextUtils.TruncateAt.values().
     */
    private int ellipsizeIndex = -1;
    private int bgUrlAttrId = 0;
    private int eventAttrId = 0;
    private int bgColorAttrId = 0;
    private int strokeColorAttrId = 0;
    private int primaryUrlAttrId = 0;
    private int secondaryUrlAttrId = 0;
    private int tertiaryUrlAttrId = 0;
    private int fallbackUrlAttrId = 0;

    public AdTextView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeText = new TextNative(context.forViewConstruction());
        __mNative = nativeText;
        nativeText.setDynamicCondition(context.getDynamicCondition());
        nativeText.setViewBase(this);
        StringLoader stringLoader = context.getStringLoader();
        bgUrlAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 149), false);
        eventAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 91), false);
        bgColorAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 4), false);
        strokeColorAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 162), false);
        primaryUrlAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 114), false);
        secondaryUrlAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 192), false);
        tertiaryUrlAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 179), false);
        fallbackUrlAttrId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 143), false);
    }

    /**
     * Static accessor that the image callbacks in bindAd use to reach the native text view.
     */
    public static TextNative getNativeText(AdTextView adTextView) {
        return adTextView.nativeText;
    }

    @Override
    public void onParseValueFinished(float f) {
        super.onParseValueFinished(f);
        nativeText.setClickArea(mClickArea);
        // mGravity itself is overwritten here, so RTL resolution happens before the gravity
        // translation at the end of this method.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }
        nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));
        // Max width and height are scaled by mScaleFactor, and only when they were set.
        if (maxEms != -1) {
            nativeText.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                nativeText.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeText.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }
        nativeText.applyTextSize(0, borderWidth * mScaleFactor);
        nativeText.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeText.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeText.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeText.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));
        nativeText.setTextColor(textColor);
        // Template bits map as follows: bit 1 turns the base 1 into 33, bit 8 adds 16, bit 4 adds
        // 8, and bit 2 separately applies typeface style 3. E.g. paintFlags 9 gives 33 | 16 = 49.
        int paintFlags2 = (paintFlags & 1) != 0 ? 33 : 1;
        if ((paintFlags & 8) != 0) {
            paintFlags2 |= 16;
        }
        if ((paintFlags & 4) != 0) {
            paintFlags2 |= 8;
        }
        nativeText.setPaintFlags(paintFlags2);
        if ((paintFlags & 2) != 0) {
            nativeText.applyTypeface(null, 3);
        }
        // The default of 0 leaves the line count untouched.
        if (lines > 0) {
            nativeText.setLines(lines);
        }
        if (ellipsizeIndex >= 0) {
            // ellipsizeIndex must be a valid TruncateAt ordinal; a larger value throws
            // ArrayIndexOutOfBoundsException.
            nativeText.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }

        // 将对齐标志转换为 Android 的 Gravity
        int realGravity = 0;
        // Horizontal bits are checked in the order 1, 2, 4 and vertical bits in the order 8, 16,
        // 32, so the first set bit in each group wins. The results are Android Gravity LEFT 3,
        // RIGHT 5, CENTER_HORIZONTAL 1, TOP 48, BOTTOM 80 and CENTER_VERTICAL 16, e.g. mGravity 4
        // | 32 gives 1 | 16 = 17.
        if ((mGravity & 1) != 0) {
            realGravity = 3;
        } else if ((mGravity & 2) != 0) {
            realGravity = 5;
        } else if ((mGravity & 4) != 0) {
            realGravity = 1;
        }
        if ((mGravity & 8) != 0) {
            realGravity |= 48;
        } else if ((mGravity & 16) != 0) {
            realGravity |= 80;
        } else if ((mGravity & 32) != 0) {
            realGravity |= 16;
        }
        nativeText.setGravity(realGravity);
        nativeText.applyLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // Null or empty text becomes an empty string, so setRealText never gets null from here.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            // 文本内容
            if (3556653 == key) {
                // Expressions go to the view cache with type 2 for later evaluation; literals are
                // stored directly.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    this.text = value;
                }
                result = true;
            } else if (-675792745 == key) {
                result = true;
            } else if (-1003668786 == key) {
                // For these keys a string is always cached with the type shown, whether it is an
                // expression or not. Their literal values are handled by the int overload.
                mViewCache.put(this, key, value, 1);
                result = true;
            } else if (-1063571914 == key) {
                mViewCache.put(this, key, value, 3);
                result = true;
            } else if (-1048634236 == key) {
                mViewCache.put(this, key, value, 8);
                result = true;
            } else if (-515807685 == key) {
                mViewCache.put(this, key, value, 1);
                result = true;
            } else {
                if (bgUrlAttrId == key) {
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    } else {
                        bgUrl = value;
                    }
                    result = true;
                } else if (eventAttrId == key) {
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    }
                    result = true;
                } else if (bgColorAttrId == key) {
                    // Colors given as strings are always cached with type 3. An int background
                    // color is stored in bgColor by the int overload.
                    mViewCache.put(this, key, value, 3);
                    result = true;
                } else if (strokeColorAttrId == key) {
                    mViewCache.put(this, key, value, 3);
                    result = true;
                } else if (primaryUrlAttrId == key) {
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    } else {
                        this.primaryUrl = value;
                    }
                    result = true;
                } else if (secondaryUrlAttrId == key) {
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    } else {
                        this.secondaryUrl = value;
                    }
                    result = true;
                } else if (tertiaryUrlAttrId == key) {
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    } else {
                        this.tertiaryUrl = value;
                    }
                    result = true;
                } else if (fallbackUrlAttrId == key) {
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    } else {
                        this.fallbackUrl = value;
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            // Literal values: sizes are converted from dp to px, while colors, flags and counts
            // are stored as given.
            if (-1003668786 == key) {
                borderWidth = Utils.dp2px(value);
                result = true;
            } else if (-1063571914 == key) {
                textColor = value;
                result = true;
            } else if (-1048634236 == key) {
                paintFlags = value;
                result = true;
            } else if (102977279 == key) {
                lines = value;
                result = true;
            } else if (1554823821 == key) {
                ellipsizeIndex = value;
                result = true;
            } else if (506010071 == key) {
                html = value > 0;
                result = true;
            } else if (-667362093 == key) {
                // int line-spacing values are widened to float unchanged.
                this.lineSpacingMultiplier = value;
                result = true;
            } else if (-1118334530 == key) {
                this.lineSpacingExtra = value;
                result = true;
            } else if (390232059 == key) {
                // Max lines goes straight to the native view instead of waiting for
                // onParseValueFinished.
                nativeText.setMaxLines(value);
                result = true;
            } else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
                result = true;
            } else if (400381634 == key) {
                maxWidth = Utils.dp2px(value);
                result = true;
            } else if (-906066005 == key) {
                maxHeight = Utils.dp2px(value);
                result = true;
            } else if (-1081163577 == key) {
                maxEms = value;
                result = true;
            } else if (-1877911644 == key) {
                scaleType = value;
                result = true;
            } else if (bgColorAttrId == key) {
                bgColor = value;
                result = true;
            } else if (strokeColorAttrId == key) {
                // Stroke color is accepted but not stored.
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            if (506010071 == key) {
                html = value > 0;
                result = true;
            } else if (-1118334530 == key) {
                lineSpacingExtra = value;
                result = true;
            } else if (-667362093 == key) {
                this.lineSpacingMultiplier = value;
                result = true;
            } else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
                result = true;
            } else if (-1003668786 == key) {
                // A float border width is rounded to the nearest int before the dp conversion,
                // e.g. 1.6 becomes 2.
                borderWidth = Utils.dp2px(Math.round(value));
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        // The rp overloads cover sizes only, and they overwrite whatever the dp overloads stored
        // for the same key.
        boolean result = super.setRPAttribute(key, value);
        if (!result) {
            if (-1003668786 == key) {
                borderWidth = rp2px(value);
                result = true;
            } else if (-515807685 == key) {
                lineHeight = rp2px(value);
                result = true;
            } else if (400381634 == key) {
                maxWidth = rp2px(value);
                result = true;
            } else if (-906066005 == key) {
                maxHeight = rp2px(value);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        boolean result = super.setRPAttribute(key, value);
        if (!result) {
            if (-515807685 == key) {
                this.lineHeight = rp2px(value);
                result = true;
            } else if (-1003668786 == key) {
                this.borderWidth = rp2px(value);
                result = true;
            }
        }
        return result;
    }

    /**
     * The text is parsed as HTML first when the html flag is set, then wrapped with the scaled
     * line height if one was set. The builder is created once and reused on later calls.
     */
    public void setRealText(String text) {
        CharSequence charSequence = text;
        if (html) {
            charSequence = Html.fromHtml(text);
        }

        if (!Float.isNaN(lineHeight)) {
            if (lineHeightBuilder == null) {
                lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            // Line height is scaled here, e.g. 20 px at mScaleFactor 1.5 gives 30.
            lineHeightBuilder.setContent(charSequence, lineHeight * mScaleFactor);
            nativeText.setText(lineHeightBuilder);
        } else {
            nativeText.setText(charSequence);
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Returns without changes when the ad, the context or the view-construction context is
     * missing, so the text from parsing stays.
     */
    public void bindAd(AdItem2 ad) {
        if (ad == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Context context = mContext.forViewConstruction();
        if (context == null) {
            return;
        }

        // Type 3 prefers non-empty config text when AdTypeUtils accepts the config, and only falls
        // back to tertiaryUrl when that text is empty. Any other type leaves the text empty.
        int type = AdTypeUtils.getAdType(context, ad);
        String indexedText = "";
        if (type == 1) {
            indexedText = primaryUrl;
        } else if (type == 2) {
            indexedText = secondaryUrl;
        } else if (type == 3) {
            AdConfig adConfig = ad.getAdConfig();
            if (AdTypeUtils.isValid(adConfig) && adConfig != null) {
                String configText = adConfig.getText();
                if (!TextUtils.isEmpty(configText)) {
                    indexedText = configText;
                }
            }

            if (com.vivo.advv.TextUtils.isEmpty(indexedText)) {
                indexedText = tertiaryUrl;
            }
        } else if (type == 4) {
            indexedText = fallbackUrl;
        }
        // The chosen text is stored in this.text, so a later onParseValueFinished shows it instead
        // of the template text.
        final String url = indexedText;
        this.text = url;
        final String finalBgUrl = bgUrl;
        // A bgColor of 0 counts as unset and is replaced by a parsed default.
        final int finalBgColor = bgColor == 0 ? ColorUtils.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 199)) : bgColor;
        // Without a background image, the color is applied at once. With one, the color is used
        // only if loading fails; a loaded bitmap or raw data instead makes the background
        // transparent and shows the image.
        if (com.vivo.advv.TextUtils.isEmpty(finalBgUrl)) {
            nativeText.setTvBg(finalBgColor);
        } else {
            ImageLoader.getInstance().loadImage(finalBgUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                    super.onBitmapLoaded(imageUrl, bitmap);
                    getNativeText(AdTextView.this).setTvBg(Color.TRANSPARENT);
                    getNativeText(AdTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onDataLoaded(String imageUrl, byte[] data, File file) {
                    super.onDataLoaded(imageUrl, data, file);
                    getNativeText(AdTextView.this).setTvBg(Color.TRANSPARENT);
                    getNativeText(AdTextView.this).setPicBgData(data, file);
                }

                @Override
                public void onFailed(VivoAdError error) {
                    getNativeText(AdTextView.this).setTvBg(finalBgColor);
                }
            });
        }
        // Text from AdDataUtils for the current displayMode replaces the type-based text when its
        // content is non-empty. this.text still keeps the type-based value.
        final AdTextResult adTextResult = AdDataUtils.getTextResult(mContext.forViewConstruction(), ad, displayMode, 1);
        if (adTextResult != null && !com.vivo.advv.TextUtils.isEmpty(adTextResult.getContent())) {
            setRealText(adTextResult.getContent());
        } else {
            setRealText(url);
        }
    }

    public static class TextBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdTextView(context, cache);
        }

    }
}
