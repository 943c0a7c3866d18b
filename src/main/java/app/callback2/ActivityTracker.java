/*
 * Declares no methods of its own beyond the inherited ActivityLifecycleListener callbacks.
 */
package app.callback2;

public interface ActivityTracker extends ActivityLifecycleListener {
}
