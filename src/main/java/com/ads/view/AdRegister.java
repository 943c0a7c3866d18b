/*
 * Callback for registering an ad into a container, with its clickable views and layout parameters.
 */
package com.ads.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public interface AdRegister {

    void registerAd(ViewGroup container, List<View> clickableViewList, FrameLayout.LayoutParams params);

}
