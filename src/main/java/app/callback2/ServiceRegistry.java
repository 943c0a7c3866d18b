/*
 * Declares a Context-taking init and registration of a service by name.
 */
package app.callback2;

import android.content.Context;

public interface ServiceRegistry {
   void registerService(Context context, String name);

   void init(Context context);
}
