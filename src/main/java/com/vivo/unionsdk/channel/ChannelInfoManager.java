/*
 * Singleton that obtains the app's channel id, stores it in ChannelPrefs, reports it, and hands it
 * to queued ChannelInfoCallback listeners on the main thread. init must run first to set the
 * context. It either restores a saved id and status, or starts a read whose result arrives in
 * onReadResult. onReadResult saves the id and, if listeners are waiting, checks it through
 * RemoteDataLoader. The flags guard against duplicate reads, channelStatus records the check
 * outcome, and the listener list is cleared after each notification.
 */
package com.vivo.unionsdk.channel;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientProvider;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelInfoCallback {
    /**
     * Becomes true once an id is restored or a read result is taken; read results that arrive
     * while it is true are ignored.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 0 is the initial or failed state, 2 follows result code 0, and 1 follows code 1 and is also
     * persisted. Under status 1, listeners receive the stored channelId.
     */
    private int channelStatus = 0;

    private String channelId;

    private String pendingChannel = null;
    private Context appContext;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Vector synchronizes each call, since listeners are added by callers while the main-thread
     * task iterates and clears the list.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<>();

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Starts a network read only when no id is known, init has run and no read is in flight. It
     * resets initialized so that the coming onReadResult is accepted.
     */
    public void fetchChannelInfo() {
        if (!TextUtils.isEmpty(channelId)) {
            return;
        }
        if (appContext == null) {
            return;
        }
        if (loading.get()) {
            return;
        }
        initialized.set(false);
        loading.set(true);
        NetChannelReader.getChannelInfo(appContext, appContext.getPackageName(), this);
    }

    /**
     * Keeps the application context. A saved id marks the manager initialized and restores the
     * saved status. Otherwise ChannelReader2 reads the channel and reports back through
     * onReadResult.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        channelId = ChannelPrefs.of(appContext).getSavedChannelId();
        if (TextUtils.isEmpty(channelId)) {
            ChannelReader2.readChannel(appContext, this);
        } else {
            LOG.d(ResourceUtils.decode(new byte[]{}, 191), ResourceUtils.decode(new byte[]{}, 64));
            initialized.set(true);
            channelStatus = ChannelPrefs.of(appContext).getSavedChannelStatus();
        }
    }

    /**
     * The listener is always queued first. If initialized, status 1 notifies at once without a
     * remote check and any other status runs the check. Otherwise it waits until onReadResult
     * starts the check.
     */
    public void addCallback(ChannelInfoCallback callback) {
        callbacks.add(callback);

        if (initialized.get()) {
            if (channelStatus == 1) {
                // Under status 1 the posted task replaces this argument with getChannelId(), so
                // listeners get the stored id.
                notifyCallbacks(pendingChannel);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(ResourceStringDecoder.decode(new byte[]{}, 226), ResourceStringDecoder.decode(new byte[]{}, 59));
        }
    }

    private void sendChannelInfoToServer() {
        // Sent only when an id exists and the dynamic client reports that it is not ready.
        if (!TextUtils.isEmpty(channelId) && !DynamicClientProvider.getInstance().isReady()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(channelId);
            CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), command);
            LOG.d(ResourceUtils.decode(new byte[]{}, 207), ResourceStringDecoder.decode(new byte[]{}, 85) + channelId);
        }
    }

    private void requestChannelInfo() {
        if (TextUtils.isEmpty(channelId)) {
            notifyCallbacks(null);
        } else {
            // Code 0 sets status 2, code 1 sets and persists status 1, and any other code sets
            // status 0 and reports the code as an event. Listeners are notified in every case.
            RemoteDataLoader.load(channelId, appContext.getPackageName(), new ChannelResultCallback() {
                @Override
                public void onResult(int code, final String channelId) {
                    switch (code) {
                        case 0:
                            channelStatus = 2;
                            break;
                        case 1:
                            channelStatus = 1;
                            ChannelPrefs.of(appContext).setStatus(1);
                            break;
                        default:
                            channelStatus = 0;
                            StatReporter.reportEvent(appContext, ResourceUtils.decode(new byte[]{}, 86), new String[]{String.valueOf(code)});
                    }
                    notifyCallbacks(channelId);
                }
            });
        }
    }


    @Override
    public void onReadResult(String channel) {
        // loading is cleared first, so fetchChannelInfo can start another read even when this
        // result is ignored.
        loading.set(false);
        LOG.d(ResourceUtils.decode(new byte[]{}, 76), ResourceUtils.decode(new byte[]{}, 235) + callbacks.size());
        if (initialized.get()) {
            LOG.d(ResourceUtils.decode(new byte[]{}, 64), ResourceStringDecoder.decode(new byte[]{}, 67));
            return;
        }
        initialized.set(true);
        channelId = channel;
        ChannelPrefs.of(appContext).saveChannelId(channel);
        sendChannelInfoToServer();
        // The remote check runs only when listeners are waiting; otherwise a later addCallback
        // starts it.
        if (callbacks.size() > 0) {
            requestChannelInfo();
        }
    }

    private void notifyCallbacks(final String channelId) {
        // Nothing is posted when no listener is queued.
        if (callbacks.size() == 0) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null id becomes "" unless status 1 substitutes getChannelId(). The status is
                // read when the task runs, not when it was posted.
                String channelIdValue = TextUtils.isEmpty(channelId) ? "" : channelId;
                if (1 == channelStatus) {
                    channelIdValue = getChannelId();
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onReadResult(channelIdValue);
                }
                // Clearing after the loop means each queued listener is served once.
                callbacks.clear();
                LOG.d(ResourceStringDecoder.decode(new byte[]{}, 165), ResourceStringDecoder.decode(new byte[]{}, 45) + channelIdValue);
            }
        });
    }

    private ChannelInfoManager() {
    }

    /**
     * The holder's static field is created once, on the first getInstance call, through JVM class
     * initialization.
     */
    public static class InstanceHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return instance;
        }
    }

    /**
     * Receives the check's result code and the channel id from RemoteDataLoader.
     */
    public interface ChannelResultCallback {
        void onResult(int code, String channelId);
    }
}
