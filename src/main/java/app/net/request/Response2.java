package app.net.request;

import java.util.List;
import java.util.Map;

/** The answer to a request: status code, headers and the body as text. */
public class Response2 {
    private final int code;
    private final Map<String, List<String>> headers;
    private final String result;

    public Response2(int code, Map<String, List<String>> headers, String result) {
        this.code = code;
        this.headers = headers;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getResult() {
        return result;
    }
}
