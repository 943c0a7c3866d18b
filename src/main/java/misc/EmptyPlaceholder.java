package misc;

/**
 * Purpose: 空类别容器
 */
public final class EmptyPlaceholder {
}
