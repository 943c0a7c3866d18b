/*
 * Declares a boolean toggle callback and a parameterless change notification.
 */
package app.callback2;

public interface ChangeNotifier {
   void onToggle(boolean enabled);

   void notifyChanged();
}
