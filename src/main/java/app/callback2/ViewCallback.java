/*
 * Declares view queries (rendered count, visibility, whether to show a prompt given its text and
 * options), a refresh, and binding of a View at an index.
 */
package app.callback2;

import android.view.View;

public interface ViewCallback {
   int getRenderedCount();

   void refreshView();

   boolean isVisible();

   boolean shouldShowPrompt(String title, String message, boolean cancelable, boolean showIcon, boolean showClose);

   void bindView(View view, int index, String title, String url);
}
