/*
 * Declares share setup (text, URL, listener), a target or dialog choice, and start, cancel and
 * init steps.
 */
package app.callback2;

import app.model.ShareListener;

public interface ShareController {
   void setShareText(String text);

   void shareTo(String target);

   void openShareDialog();

   void setShareListener(ShareListener listener);

   void startShare();

   void cancel();

   void init();

   void setShareUrl(String url);
}
