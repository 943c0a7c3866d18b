package common;

/**
 * A failure of an SDK action, by its code.
 */
public class ErrorInfo {
    public final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
