/*
 * Callback that receives the click event together with the view that was clicked.
 */
package com.ads.view;

import android.view.View;

public interface ViewClickListener {

    void onClick(AdClickEvent clickEvent, View view);

}
