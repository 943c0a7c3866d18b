// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) string table.
package com.vivo.advv.vaf.virtualview.loader;

import java.util.HashMap;
import java.util.Map;

public class StringLoader {
    private final Map<String, Integer> ids = new HashMap<>();

    /** The id of an attribute name; a new name gets the next id unless only looked up. */
    public int getStringId(String name, boolean lookupOnly) {
        Integer id = ids.get(name);
        if (id == null && !lookupOnly) {
            id = ids.size() + 1;
            ids.put(name, id);
        }
        return id == null ? 0 : id;
    }
}
