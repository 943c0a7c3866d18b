package app.resolve;

import java.util.List;

import app.exposure.ParamBundle;

/**
 * 请求数据的读取与组装
 */

public interface ResultResolver {
    /**
     * 读取数据
     *
     * @param request 请求数据
     * @param type    类型
     * @return 文本内容
     */
    String readText(ParamBundle request, int type);

    /**
     * 填充数据
     *
     * @param partKey 键
     * @param request 请求数据
     * @param tags    标记列表
     */
    void collectInto(String partKey, ParamBundle request, List<String> tags);

    /**
     * 根据真实数据和备用数据生成请求数据
     *
     * @param primary  真实数据
     * @param fallback 备用数据
     * @param exKey    扩展标记
     * @return 请求数据
     */
    ParamBundle buildRequest(ParamBundle primary, ParamBundle fallback, String exKey);
}
