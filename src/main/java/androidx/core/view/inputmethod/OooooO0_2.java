/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.view.inputmethod;

public final class OooooO0_2 {}
