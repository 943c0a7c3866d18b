/*
 * Single-method contract that receives a Context for initialization before use.
 */
package app.callback2;

import android.content.Context;

public interface ContextInitializer {
   void init(Context context);
}
