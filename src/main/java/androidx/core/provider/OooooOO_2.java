/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.provider;

public final class OooooOO_2 {}
