/*
 * Declares event logging, string storage by key, and lookup with a default value.
 */
package app.callback2;

import app.model.AnalyticsConfig;

public interface AnalyticsSink {
   void onEvent(String event);

   String resolveString(String key, String defaultValue);

   void putString(String key, String value);

   void setAnalyticsSink(AnalyticsConfig config);
}
