package event;

/**
 * A function from A to R; LayoutNode keeps one per child tag.
 */
public interface Callback<A, R> {
    R apply(A arg);
}
