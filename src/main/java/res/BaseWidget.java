package res;

import com.vivo.mobad.R;

/**
 * View ids inside the game's ad layouts.
 */
public final class BaseWidget {
    public static final int contentLayout = R.id.content_layout;
    public static final int footerLayout = R.id.footer_layout;
    public static final int closeButton = R.id.close_button;

    private BaseWidget() {
    }
}
