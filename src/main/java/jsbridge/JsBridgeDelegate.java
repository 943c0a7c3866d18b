package jsbridge;

import com.qq.e.comm.plugin.webview.PopWindowHelper;
import com.qq.e.comm.plugin.webview.ResourceStringDecoder;

/**
 * The bridge of a legacy hybrid page: modules attach under their own names, and the caller's
 * factory stays with the bridge.
 */
public class JsBridgeDelegate extends JsBridge {
    public final ResourceStringDecoder webViewFactory;

    public JsBridgeDelegate(PopWindowHelper webView, ResourceStringDecoder webViewFactory) {
        super(webView);
        this.webViewFactory = webViewFactory;
    }
}
