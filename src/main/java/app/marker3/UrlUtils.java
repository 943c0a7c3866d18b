package app.marker3;

/** Puts request URLs into the form they are sent in. */
public final class UrlUtils {
    /** Mode 1: a URL without a scheme is sent over HTTP. */
    public static final int MODE_SCHEME = 1;

    private UrlUtils() {
    }

    public static String buildUrl(String url, int mode) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (mode == MODE_SCHEME && !trimmed.contains("://")) {
            return "http://" + trimmed;
        }
        return trimmed;
    }
}
