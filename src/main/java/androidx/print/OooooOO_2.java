/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.print;

public final class OooooOO_2 {}
