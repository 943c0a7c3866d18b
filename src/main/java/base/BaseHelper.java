package base;

/**
 * Common base of the SDK helpers (pay, analytics, ads) whose lifecycle hooks are dispatched to them.
 */
public class BaseHelper {
}
