/*
 * Empty interface with no methods, so implementers take on nothing.
 */
package app.ext;

public interface Marker {
}
