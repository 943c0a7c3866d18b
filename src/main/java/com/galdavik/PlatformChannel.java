/*
 * Source-only int constants that name five channels by consecutive codes 1001 to 1005, so int
 * parameters and fields annotated with PlatformChannel are checked against this set instead of
 * using an enum.
 */
package com.galdavik;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 渠道标识
 */
@IntDef({
        PlatformChannel.CHANNEL_OPPO,
        PlatformChannel.CHANNEL_VIVO,
        PlatformChannel.CHANNEL_HUAWEI,
        PlatformChannel.CHANNEL_XIAOMI,
        PlatformChannel.CHANNEL_HONOR,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PlatformChannel {
    int CHANNEL_OPPO = 1001;
    int CHANNEL_VIVO = 1002;
    int CHANNEL_HUAWEI = 1003;
    int CHANNEL_XIAOMI = 1004;
    int CHANNEL_HONOR = 1005;
}
