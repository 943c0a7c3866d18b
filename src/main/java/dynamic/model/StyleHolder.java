/*
 * Marker interface with no members, used as the type of a view's style spec.
 */
package dynamic.model;

public interface StyleHolder {
}
