/*
 * Declares an ad control contract: loading by ad unit and placement with an AdLoadCallback,
 * showing, auto-load and retry-limit settings, a count, callback registration and lookup of an ad
 * unit by name.
 */
package app.callback2;

import android.content.Context;

import app.callback.TypeMarker;

import app.model.AdLoadCallback;

public interface AdController {
   int getAdCount();

   void setRetryLimit(int limit);

   void loadAd(String adUnitId, String placement, AdLoadCallback callback);

   void setAutoLoad(boolean autoLoad);

   void init(Context context);

   String resolveAdUnit(String name);

   void addCallback(TypeMarker callback);

   void showAd();
}
