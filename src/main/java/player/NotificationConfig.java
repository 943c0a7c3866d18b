package player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame over a video that tells its ConfigBase each time its window becomes visible.
 */
public class NotificationConfig extends FrameLayout {
    private ConfigBase configBase;

    public NotificationConfig(Context context) {
        super(context);
    }

    public void setConfigBase(ConfigBase configBase) {
        this.configBase = configBase;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && configBase != null) {
            configBase.onShown();
        }
    }

    public interface ConfigBase {
        void onShown();
    }
}
