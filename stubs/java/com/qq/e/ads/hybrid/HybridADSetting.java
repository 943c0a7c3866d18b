// Stand-in for the GDT SDK's public hybrid-page settings (title bar colours, sizes and icon names).
package com.qq.e.ads.hybrid;

import android.graphics.Color;

public class HybridADSetting {
    public int titleBarColor = Color.WHITE;
    public int titleColor = Color.DKGRAY;
    public int titleSize = 17;
    public String title = "";
    public int separatorColor = Color.LTGRAY;
    public int backSeparatorLength = 16;
    public String backButtonImage;
    public String closeButtonImage;

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public String getTitle() {
        return title;
    }

    public int getSeparatorColor() {
        return separatorColor;
    }

    public int getBackSeparatorLength() {
        return backSeparatorLength;
    }

    public String getBackButtonImage() {
        return backButtonImage;
    }

    public String getCloseButtonImage() {
        return closeButtonImage;
    }
}
