/*
 * Declares no methods; implementing it adds no behaviour to a class.
 */
package app.callback2;

public interface ConfigMarker {
}
