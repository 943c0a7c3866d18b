package res;

import com.vivo.mobad.R;

/**
 * Layout ids of the game's ad views.
 */
public final class LayoutRes {
    public static final int bannerItem = R.layout.banner_item;

    private LayoutRes() {
    }
}
