/*
 * Single-method callback that receives an ExtensionInfo when one is delivered.
 */
package app.callback2;

import app.model.ExtensionInfo;

public interface ExtensionListener {
   void onExtension(ExtensionInfo info);
}
