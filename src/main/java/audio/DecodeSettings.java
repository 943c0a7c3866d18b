/*
 * Registers itself for the system user-present broadcast, which is sent when the user unlocks the
 * device, and calls the listener's onShown each time that broadcast arrives. The registered flag
 * makes repeated register and unregister calls harmless, because Android throws when asked to
 * unregister a receiver that is not registered.
 */
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the user coming back to an unlocked screen and tells its listener.
 */
public class DecodeSettings extends BroadcastReceiver {
    private final ConfigListener listener;
    private boolean registered;

    public DecodeSettings(ConfigListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_USER_PRESENT));
            registered = true;
        }
    }

    /**
     * Pass the same context that register was given, because the receiver is unregistered from
     * that context.
     */
    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            listener.onShown();
        }
    }

    public interface ConfigListener {
        void onShown();
    }
}
