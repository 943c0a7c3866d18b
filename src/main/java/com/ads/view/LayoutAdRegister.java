/*
 * Like AdRegister, but takes an AdLayoutInfo instead of a container ViewGroup.
 */
package com.ads.view;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface LayoutAdRegister {

    void registerAd(AdLayoutInfo layoutInfo, List<View> clickableViewList, FrameLayout.LayoutParams params);

}
