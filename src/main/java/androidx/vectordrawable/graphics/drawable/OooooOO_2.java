/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.vectordrawable.graphics.drawable;

public final class OooooOO_2 {}
