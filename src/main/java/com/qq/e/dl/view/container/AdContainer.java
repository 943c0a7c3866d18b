/*
 * Contract for a content-event listener that also exposes its ad data and root view.
 */
package com.qq.e.dl.view.container;

import android.view.View;

import app.api.ApiFacade;

public interface AdContainer extends ContentEventListener {

    ApiFacade getAdData();

    View getRootView();

}
