package jsbridge;

import com.qq.e.comm.plugin.webview.PopWindowHelper;

/**
 * The bridge of a hybrid page: modules are registered by name.
 */
public class JsBridgeImpl extends JsBridge {

    public JsBridgeImpl(PopWindowHelper webView) {
        super(webView);
    }
}
