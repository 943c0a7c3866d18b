/*
 * Produces text from request data. text asks the subclass for a live request and a fallback,
 * merges them through the resolver's buildRequest with exKey "-999", then reads text from the
 * merged bundle. When touch type is 2 and the merged bundle's text26 is "1", the text is also
 * reported as a stats event under the key msg. The resolver is a DefaultResolver created in the
 * constructor.
 */
package app.resolve;

import app.stats.ClickListener;
import app.stats.StatsReporter;

import app.exposure.DefaultResolver;
import app.exposure.ParamBundle;

/**
 * 抽象处理器
 * 由子类提供请求数据
 */
public abstract class BaseResolver implements TextSource {
    public final ResultResolver resolver;

    public BaseResolver() {
        resolver = new DefaultResolver();
    }

    /**
     * 获取数据
     *
     * @param params 请求数据
     * @param type   类型
     * @return 文本数据
     */
    public final String describe(ParamBundle params, int type) {
        // A null bundle yields an empty string instead of calling readText.
        return resolver != null && params != null ? resolver.readText(params, type) : "";
    }

    @Override
    public String text(int touchType) {
        // Java evaluates arguments left to right, so createRequest runs before
        // createDefaultRequest. Either may return null, and buildRequest receives both as given.
        ParamBundle view = selectRequest(createRequest(touchType), createDefaultRequest());
        String msg = describe(view, touchType);
        // 类型为 2 且标记为 "1" 时上报文本
        if (touchType == 2 && view != null && "1".equals(view.text26)) {
            ClickListener info = new ClickListener();
            info.put("msg", msg);
            StatsReporter.report(9300004, null, 0, info);
        }
        return msg;
    }

    /**
     * 选择数据
     *
     * @param params   真实数据
     * @param fallback 备用数据
     * @return 合并后数据
     */
    public final ParamBundle selectRequest(ParamBundle params, ParamBundle fallback) {
        if (resolver != null) {
            return resolver.buildRequest(params, fallback, String.valueOf(-999));
        }
        return null;
    }

    /**
     * 获取请求数据
     *
     * @return 请求数据
     */
    public abstract ParamBundle createRequest(int type);

    /**
     * 获取备用请求数据
     *
     * @return 请求数据
     */
    public abstract ParamBundle createDefaultRequest();
}
