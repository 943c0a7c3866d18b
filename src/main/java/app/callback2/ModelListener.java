/*
 * Single-method callback that receives ModelData when it becomes available.
 */
package app.callback2;

import app.model.ModelData;

public interface ModelListener {
   void onModelReady(ModelData data);
}
