/*
 * Declares an empty generic interface that carries only a type parameter.
 */
package app.callback;

public interface TypeMarker<T> {
}
