/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.hardware.fingerprint;

public final class OooooOO_2 {}
