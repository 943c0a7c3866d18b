/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.widget;

public final class O0ooo0OO_2 {}
