/*
 * Extends the Activity lifecycle callbacks with a single purchase callback taking PurchaseInfo.
 */
package app.callback2;

import app.model.PurchaseInfo;

public interface ActivityPurchaseListener extends ActivityLifecycleListener {
   void onPurchase(PurchaseInfo purchase);
}
