/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.work.impl.utils;

public final class OooooOO_2 {}
