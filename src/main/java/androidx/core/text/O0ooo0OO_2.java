/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.text;

public final class O0ooo0OO_2 {}
