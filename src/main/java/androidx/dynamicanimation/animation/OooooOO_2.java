/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.dynamicanimation.animation;

public final class OooooOO_2 {}
