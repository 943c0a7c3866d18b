// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) cache of bound attributes.
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

public class ViewCache {

    /** An attribute whose value is an expression, bound when data arrives. */
    public static class Item {
        public final ViewBase view;
        public final int key;
        public final String value;
        public final int type;

        Item(ViewBase view, int key, String value, int type) {
            this.view = view;
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void put(ViewBase view, int key, String value, int type) {
        items.add(new Item(view, key, value, type));
    }
}
