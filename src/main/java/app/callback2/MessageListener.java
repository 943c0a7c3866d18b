/*
 * Declares callbacks for a string message and for handing over an AdEventListener.
 */
package app.callback2;

import app.model.AdEventListener;

public interface MessageListener {
   void onMessage(String message);

   void onResult(AdEventListener listener);
}
