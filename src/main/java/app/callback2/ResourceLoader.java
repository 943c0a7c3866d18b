/*
 * Declares loading of a resource by integer id with a ResourceRequest, opening by name with a
 * Context, and named boolean flags.
 */
package app.callback2;

import android.content.Context;

import app.model.ResourceRequest;

public interface ResourceLoader {
   void loadResource(int id, ResourceRequest request);

   void openResource(Context context, String name);

   void setFlag(boolean enabled, String name);
}
