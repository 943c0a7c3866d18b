/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.location;

public final class OOo0ooo0_2 {}
