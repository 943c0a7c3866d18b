/*
 * Holds a record's start, end, level, code and message, set once by the constructor.
 */
package ad;

public class RecordInfo {
    public int start;
    public int end;
    public int level;
    public int code;
    public String message;

    public RecordInfo(boolean flag, int code, int level, int end, int allow, String setCookie) {
        start = code;
        this.end = level;
        this.level = end;
        this.code = allow;
        message = setCookie;
    }
}
