/*
 * Adds no methods to ActivityLifecycleListener; implementers supply only its callbacks.
 */
package app.callback2;

public interface ActivityEventTracker extends ActivityLifecycleListener {
}
