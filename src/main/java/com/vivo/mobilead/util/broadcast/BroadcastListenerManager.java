/*
 * Routes one broadcast action to listeners grouped by string key, through a process-wide
 * singleton. Callers add listeners for a key, then call startListening, which registers a single
 * ActionReceiver; each received intent becomes an ActionPayload handed to the listeners whose key
 * equals the payload key. While the app is in the background, matching payloads are parked in
 * pendingEvents and replayed by the lifecycle tracker's foreground callback. refCount keeps the
 * receiver registered at most once, and release, reached when the last listener key is removed,
 * unregisters it, clears all state and drops the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityLifecycleTracker;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BroadcastListenerManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * release sets it back to null so the next getInstance makes a fresh manager.
     */
    private volatile static BroadcastListenerManager instance;
    private ActionReceiver receiver;
    /**
     * Stays at 0 or 1: registerReceiver only moves it from 0 to 1, and release only from 1 to 0.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);
    /**
     * CopyOnWriteArrayList values let dispatch loops iterate a snapshot while listeners are added
     * or removed.
     */
    private Map<String, List<ActionListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Holds the latest undelivered payload per key, created lazily; a second background event with
     * the same key overwrites the first.
     */
    private Map<String, ActionPayload> pendingEvents;

    private BroadcastListenerManager() {
    }

    /**
     * The outer check skips the lock once created; the inner one stops two threads that both saw
     * null from building two instances.
     */
    public static BroadcastListenerManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastListenerManager.class) {
                if (instance == null) {
                    instance = new BroadcastListenerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empty keys and null listeners are ignored. Adding the same listener twice under one key
     * makes it fire twice per payload. Adding does not register the receiver; startListening does.
     */
    public void addListener(String key, ActionListener actionListener) {
        if (!TextUtils.isEmpty(key) && actionListener != null) {
            if (listeners != null) {
                if (!listeners.containsKey(key)) {
                    List<ActionListener> payloads = new CopyOnWriteArrayList<>();
                    payloads.add(actionListener);
                    listeners.put(key, payloads);
                } else {
                    List<ActionListener> payloads = listeners.get(key);
                    if (payloads != null) {
                        payloads.add(actionListener);
                    }
                }
            }
        }
    }

    /**
     * Compares by reference, not equals, and only within the given key's list; an empty key or
     * null listener gives false.
     */
    public boolean hasListener(String key, ActionListener actionListener) {
        if (!TextUtils.isEmpty(key) && actionListener != null) {
            if (listeners == null) {
                return false;
            }
            List<ActionListener> actionListeners = listeners.get(key);
            if (actionListeners != null && actionListeners.size() > 0) {
                for (ActionListener abstractActionListener : actionListeners) {
                    if (abstractActionListener == actionListener) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes one occurrence of the listener from every key's list. A list left empty drops its
     * key, and once the map is empty, release unregisters the receiver and resets the singleton.
     */
    public void removeListener(ActionListener actionListener) {
        if (actionListener != null) {
            if (listeners != null && listeners.size() > 0) {
                Set<Map.Entry<String, List<ActionListener>>> set = listeners.entrySet();
                for (Map.Entry<String, List<ActionListener>> entry : set) {
                    if (entry != null) {
                        List<ActionListener> actionListeners = entry.getValue();
                        if (actionListeners != null && actionListeners.size() > 0 && actionListeners.contains(actionListener)) {
                            actionListeners.remove(actionListener);
                            if (actionListeners.size() == 0) {
                                listeners.remove(entry.getKey());
                                if (listeners.size() == 0) {
                                    release();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops all listeners of the key at once; if no keys remain, release runs. Unknown or empty
     * keys do nothing.
     */
    public void removeListeners(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (listeners != null && listeners.containsKey(key)) {
                listeners.remove(key);
                if (listeners.size() == 0) {
                    release();
                }
            }
        }
    }

    /**
     * Must follow addListener for the same key, since a key with no listeners registers nothing.
     */
    public void startListening(String randomKey) {
        if (!TextUtils.isEmpty(randomKey)) {
            if (listeners != null && listeners.containsKey(randomKey)) {
                registerReceiver();
            }
        }
    }

    /**
     * Returns early while registered, so startListening calls for several keys share one receiver.
     * The receiver and its dispatch callback are created only once per manager.
     */
    private void registerReceiver() {
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder2.decodeString(new byte[]{}, 137));

        if (receiver == null) {
            // Payloads with an empty key are dropped; otherwise only the list whose key equals the
            // payload key is used. In the foreground each listener in it is called; in the
            // background the payload is stored in pendingEvents and no listener is called.
            receiver = new ActionReceiver(new ActionListener() {
                @Override
                public void onAction(ActionPayload payload) {
                    if (listeners != null) {
                        if (payload != null) {
                            if (!TextUtils.isEmpty(payload.getKey())) {
                                Set<Map.Entry<String, List<ActionListener>>> set = listeners.entrySet();
                                for (Map.Entry<String, List<ActionListener>> entry : set) {
                                    if (entry != null) {
                                        if (payload.getKey().equals(entry.getKey())) {
                                            if (ActivityLifecycleTracker.getInstance().isForeground()) {
                                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                                    List<ActionListener> payloads = entry.getValue();
                                                    for (ActionListener listener : payloads) {
                                                        if (listener != null) {
                                                            listener.onAction(payload);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Kept until the tracker's onForeground callback delivers it
                                                if (pendingEvents == null) {
                                                    pendingEvents = new ConcurrentHashMap<>();
                                                }
                                                pendingEvents.put(payload.getKey(), payload);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            });
        }

        Context context = AdManager.getInstance().getContext();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                // The flags overload exists from API 26
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }
        // Drains pendingEvents when the app comes to the foreground. Keys that have no listeners
        // at that moment stay pending for a later foreground event.
        ActivityLifecycleTracker.getInstance().setCallback(new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                if (pendingEvents != null) {
                    Set<Map.Entry<String, ActionPayload>> set = pendingEvents.entrySet();
                    for (Map.Entry<String, ActionPayload> entry : set) {
                        if (entry != null && !TextUtils.isEmpty(entry.getKey()) &&
                                listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                            List<ActionListener> payloads = listeners.get(entry.getKey());
                            for (ActionListener listener : payloads) {
                                ActionPayload actionPayload = entry.getValue();
                                String key = entry.getKey();
                                if (listener != null && actionPayload != null && !TextUtils.isEmpty(key)) {
                                    // Example: a stored type 3 payload for key k reaches each
                                    // listener as type 1, then 2, then 3, the first two built
                                    // fresh from k. Any type outside 1 to 3 reaches no one but is
                                    // still removed below.
                                    int type = actionPayload.getType();
                                    // A pending event of a later type first replays the lower types
                                    switch (type) {
                                        case 1: {
                                            listener.onAction(actionPayload);
                                            break;
                                        }

                                        case 2: {
                                            listener.onAction(new ActionPayload(1, actionPayload.getKey()));
                                            listener.onAction(actionPayload);
                                            break;
                                        }

                                        case 3: {
                                            listener.onAction(new ActionPayload(1, actionPayload.getKey()));
                                            listener.onAction(new ActionPayload(2, actionPayload.getKey()));
                                            listener.onAction(actionPayload);
                                            break;
                                        }

                                    }
                                    // Runs inside the per-listener loop, so the key is removed
                                    // after the first listener is served, and removing an absent
                                    // key for later listeners does nothing.
                                    if(pendingEvents != null){
                                        pendingEvents.remove(key);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBackground() {

            }
        });
    }

    /**
     * Passes a matching broadcast to its single listener, here the dispatch callback from
     * registerReceiver; null intents and other actions are ignored.
     */
    public static class ActionReceiver extends BroadcastReceiver {


        private ActionListener listener;

        public ActionReceiver(ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder.decodeString(new byte[]{}, 221).equals(action)) {
                    if (listener != null) {
                        ActionPayload payload = new ActionPayload(intent);
                        listener.onAction(payload);
                    }
                }
            }

        }
    }

    /**
     * Only when the count is 1 does it drop to 0, unregister the receiver and clear pending
     * events, the singleton reference and all listener lists; at count 0 it returns before
     * clearing anything.
     */
    private void release() {
        if (refCount.get() == 0) {
            return;
        }
        refCount.decrementAndGet();
        // unregister receiver
        if (receiver != null) {
            Context context = AdManager.getInstance().getContext();
            if (context != null) {
                // Android's unregisterReceiver throws when the receiver is not registered; the
                // error is logged, not propagated.
                try {
                    context.unregisterReceiver(receiver);
                } catch (Throwable t) {
                    String errorMsg = StringDecoder.decodeString(new byte[]{}, 4) + t.getMessage();
                    LogUtil.log(StringDecoder2.decodeString(new byte[]{}, 185), errorMsg);

                }
            }
        }
        if (pendingEvents != null) {
            pendingEvents.clear();
        }
        // Callers still holding this manager afterwards see an empty listener map, while
        // getInstance returns a new one.
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }
}
