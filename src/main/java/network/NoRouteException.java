/*
 * Checked exception with no fields, message or cause, only the implicit no-argument constructor.
 */
package network;

public final class NoRouteException extends Exception {
}
