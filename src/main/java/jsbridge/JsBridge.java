package jsbridge;

import com.qq.e.comm.plugin.webview.PopWindowHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channel between a hybrid page and its native modules: modules are kept by name, and events
 * to the page wait until the page has loaded.
 */
public abstract class JsBridge {
    public final PopWindowHelper webView;
    public final Map<String, JsHandler> handlers = new ConcurrentHashMap<>();
    public final List<JsEvent> pending = new ArrayList<>();
    public boolean pageDone;

    protected JsBridge(PopWindowHelper webView) {
        this.webView = webView;
    }

    public JsBridge register(String name, JsHandler handler) {
        handlers.put(name, handler);
        return this;
    }

    public JsBridge attach(JsHandler handler) {
        return register(handler.getName(), handler);
    }

    public void send(final JsEvent event) {
        synchronized (pending) {
            if (!pageDone) {
                pending.add(event);
                return;
            }
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(event.toScript(), null);
            }
        });
    }

    /**
     * The page has loaded: events held back so far are delivered in order.
     */
    public void onPageDone(String url) {
        List<JsEvent> events;
        synchronized (pending) {
            pageDone = true;
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (JsEvent event : events) {
            send(event);
        }
    }
}
