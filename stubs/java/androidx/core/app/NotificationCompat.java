// Stand-in for AndroidX's NotificationCompat (androidx.core, served only as an AAR). The project
// names only its Builder type, in the signatures of native methods.
package androidx.core.app;

public class NotificationCompat {

    public static class Builder {
    }
}
