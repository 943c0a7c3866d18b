/*
 * Pairs a Context-taking init with a boolean readiness query.
 */
package app.callback2;

import android.content.Context;

public interface InitChecker {
   boolean isReady();

   void init(Context context);
}
