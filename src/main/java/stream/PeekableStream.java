package stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Purpose: 可更变的流
 */
public interface PeekableStream {

    int getOffset();

    InputStream restartStream() throws IOException;

    int available() throws IOException;

    void close() throws IOException;

    byte peek() throws IOException;

    int read(byte[] buffer, int offset, int count) throws IOException;

    void reset() throws IOException;

    long skip(long byteCount) throws IOException;

}
