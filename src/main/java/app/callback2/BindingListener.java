package app.callback2;

import app.callback.ResultCallback;

/**
 * Single-method callback receiving a ResultCallback when a binding changes.
 */
public interface BindingListener {
   void onBindingChanged(ResultCallback callback);
}
