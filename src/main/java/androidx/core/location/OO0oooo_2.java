/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.location;

public final class OO0oooo_2 {}
