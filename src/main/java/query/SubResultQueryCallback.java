package query;

/**
 * Told the result of an Alipay sub-order query.
 */
public interface SubResultQueryCallback {
}
