/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.widget;

public final class OooooO0_2 {}
