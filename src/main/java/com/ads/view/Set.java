/*
 * An empty marker type; in this package, Set means this type, not java.util.Set.
 */
package com.ads.view;

public interface Set {
}
