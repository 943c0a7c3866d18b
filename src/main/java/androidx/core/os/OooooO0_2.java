/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.os;

public final class OooooO0_2 {}
