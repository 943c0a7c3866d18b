/*
 * Declares a labelled, timed start with init and scheduling of coded events.
 */
package app.callback2;

public interface TimerControl {
   void setLabel(String label);

   void setDuration(int duration);

   void start();

   void init();

   void scheduleEvent(int code, String event);
}
