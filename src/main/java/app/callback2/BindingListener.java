package app.callback2;

import app.callback.ResultCallback;

/**
 * Single-method callback receiving a ResultCallback when a binding changes. The method keeps the
 * name of its native implementation (NativeImageService), which binds by name.
 */
public interface BindingListener {
   void O0O0Ooo(ResultCallback callback);
}
