package app.util;

/** The name some callers use for {@link LogUtil}; the same static log calls. */
public class Logger extends LogUtil {
}
