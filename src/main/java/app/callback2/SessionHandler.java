/*
 * Declares session control: set, key, start, end, poll, cancel and init.
 */
package app.callback2;

import app.model.Session;

public interface SessionHandler {
   void setSession(Session session);

   void onSessionKey(String key);

   void startSession();

   void endSession();

   void pollSession();

   void cancel();

   void init();
}
