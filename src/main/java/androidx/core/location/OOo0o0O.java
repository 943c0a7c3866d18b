/*
 * Declares an empty final class that has no fields or methods.
 */
package androidx.core.location;

public final class OOo0o0O {}
