/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.media;

public final class OooooOO_2 {}
