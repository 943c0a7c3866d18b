package stream;

import java.io.IOException;

/**
 * Purpose: 资源关闭器
 */
public interface ResourceCloser {

    /**
     * 关闭资源
     *
     * @throws IOException
     */
    void close() throws IOException;
}
