/*
 * Declares an empty final class that has no members of its own.
 */
package androidx.core.view;

public final class OOo0o0O {}
