/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.os;

public final class OooooOO_2 {}
