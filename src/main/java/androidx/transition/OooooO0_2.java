/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.transition;

public final class OooooO0_2 {}
