/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.view.inputmethod;

public final class OooooOO_2 {}
