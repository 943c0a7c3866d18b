/*
 * Declares two calls: registration under a name, and the attachment of a Context.
 */
package app.callback2;

import android.content.Context;

public interface ContextAware {
   void onRegister(String name);

   void attachContext(Context context);
}
