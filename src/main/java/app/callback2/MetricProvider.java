/*
 * Declares metric lookup by name, a count, reporting, init, reset and a PlayerStateListener hook.
 */
package app.callback2;

import app.model.PlayerStateListener;

public interface MetricProvider {
   void getMetric(String name);

   int getCount();

   void reportMetric();

   void setMetricListener(PlayerStateListener listener);

   void init();

   void reset();
}
