package com.vivo.mobilead.model.config;

import com.vivo.mobilead.model.HttpMethods;

/**
 * The click kinds that the click widgets put in a ClickInfo.
 */
public class ClickConfig {
    public static final int config = HttpMethods.ClickConfig.CLICK;
    public static final int clickType = HttpMethods.ClickConfig.CLICK;
}
