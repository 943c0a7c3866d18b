/*
 * Empty interface, used as the callback type PlayerControl adds and removes.
 */
package app.hook;

public interface Hook {
}
