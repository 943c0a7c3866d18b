package app.ids;

/** The id the SDK's download notification is posted under. */
public final class DimenIds {
    public static final int DIMEN_ID = 1;

    private DimenIds() {
    }
}
