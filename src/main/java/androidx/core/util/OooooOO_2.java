/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.util;

public final class OooooOO_2 {}
