/*
 * Declares host-side services: permission and enabled checks, a JSONObject looked up by key with a
 * refresh flag, status and error reports with integer codes, a connect call, a comparison of two
 * strings returning an int, and binding of an IndexCallback at an index.
 */
package app.callback2;

import app.model.IndexCallback;

import org.json.JSONObject;

public interface ServiceHost {
   boolean hasPermission(String permission);

   JSONObject getConfig(String key, boolean refresh);

   void onStatus(int code, String message);

   boolean checkState(boolean enabled, String key, String value);

   boolean isEnabled();

   void reportError(int code, String message, String detail);

   void connect();

   int compareValues(String first, String second);

   void bindListener(IndexCallback callback, int index, String key, String value);
}
