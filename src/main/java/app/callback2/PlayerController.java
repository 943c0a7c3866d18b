/*
 * Declares playback control: source, start, pause, integer state, init and a PlayerStateListener
 * registration.
 */
package app.callback2;

import app.model.PlayerStateListener;

public interface PlayerController {
   void setSource(String source);

   void pausePlayback();

   void setPlayerListener(PlayerStateListener listener);

   int getState();

   void init();

   void startPlayback();
}
