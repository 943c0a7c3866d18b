package app.resolve;

/**
 * BaseResolver implements this by building request data for each touch type.
 */
public interface TextSource {
    /**
     * 根据类型获取文本内容
     *
     * @param touchType 类型
     * @return 对应的文本
     */
    String text(int touchType);
}
