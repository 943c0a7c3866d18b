package app.view;

/**
 * A function from A to R; LayoutParser keeps one per tag.
 */
public interface Callback<A, R> {
    R call(A arg);
}
