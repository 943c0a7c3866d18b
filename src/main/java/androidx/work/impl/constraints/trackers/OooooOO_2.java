/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.work.impl.constraints.trackers;

public final class OooooOO_2 {}
