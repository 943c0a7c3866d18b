/*
 * Adds no methods; an implementer provides exactly the ActivityLifecycleListener callbacks.
 */
package app.callback2;

public interface ActivityNotifier extends ActivityLifecycleListener {
}
