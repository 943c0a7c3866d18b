/*
 * Declares account operations on an Activity or Context: login and logout by account,
 * authorization with client id, scope and redirect, and token verification.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;

public interface AuthRouter {
   void login(Activity activity, String account, String token);

   void logout(Activity activity, String account);

   void authorize(Context context, String clientId, String scope, String redirect);

   void verify(Activity activity, String token);
}
