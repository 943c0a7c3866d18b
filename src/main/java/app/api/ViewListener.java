/*
 * Callback that receives a view together with its new visibility value.
 */
package app.api;

import android.view.View;

public interface ViewListener {

    void onViewChanged(View view, int visibility);
}
