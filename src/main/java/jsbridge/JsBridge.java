package jsbridge;

import android.webkit.JavascriptInterface;

import com.qq.e.comm.plugin.webview.PopWindowHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channel between a hybrid page and its native modules. The page calls
 * {@code invoke(module, action, paramsJson)} on the JS interface "hybridBridge"; events to the page
 * wait until the page has loaded.
 */
public abstract class JsBridge {
    public static final String INTERFACE_NAME = "hybridBridge";

    public final PopWindowHelper webView;
    public final Map<String, JsHandler> handlers = new ConcurrentHashMap<>();
    public final List<JsEvent> pending = new ArrayList<>();
    public boolean pageDone;

    protected JsBridge(PopWindowHelper webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, INTERFACE_NAME);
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

    /**
     * A call from the page. The answer is {"code":0,"data":…}, or code 1 for an unknown module or
     * action and 2 for a failed call.
     */
    @JavascriptInterface
    public String invoke(String module, String action, String params) {
        JSONObject answer = new JSONObject();
        try {
            JsHandler handler = module == null ? null : handlers.get(module);
            JSONObject data = handler == null ? null
                    : handler.handle(module, action, params == null ? new JSONObject() : new JSONObject(params));
            answer.put("code", data == null ? 1 : 0);
            if (data != null) {
                answer.put("data", data);
            }
        } catch (Exception e) {
            try {
                answer.put("code", 2);
                answer.put("msg", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        return answer.toString();
    }
}
