/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.location;

public final class OooooOO_2 {}
