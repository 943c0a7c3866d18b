/*
 * Final class with no members: it declares no constants and cannot be subclassed.
 */
package app.util2;

public final class AppConstants {
}
