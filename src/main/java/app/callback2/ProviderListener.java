/*
 * Single-method callback that receives each ProvidedItem as it is handed over.
 */
package app.callback2;

import app.model.ProvidedItem;

public interface ProviderListener {
   void onProvided(ProvidedItem item);
}
