/*
 * Adds nothing to ActivityLifecycleListener; it only gives that contract another type.
 */
package app.callback2;

public interface ActivityHookListener extends ActivityLifecycleListener {
}
