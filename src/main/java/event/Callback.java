package event;

/**
 * A function from A to R; LayoutNode and LayoutParser keep one per tag they read.
 */
public interface Callback<A, R> {
    R apply(A arg);
}
