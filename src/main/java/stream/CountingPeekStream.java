package stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 带流位置指示的流读取器，允许流中往前倒退/查看内容
 */
public class CountingPeekStream extends FilterInputStream implements PeekableStream {

    public int bytesRead = 0;

    public CountingPeekStream(InputStream inputStream) {
        super(inputStream);
        try {
            inputStream.reset();
        } catch (IOException ignored) {
        }
    }

    public int getOffset() {
        return bytesRead;
    }

    @Override
    public InputStream restartStream() throws IOException {
        return this;
    }

    public byte peek() throws IOException {
        byte byteValue = (byte) this.read();
        bytesRead++;
        return byteValue;
    }

    public int read(byte[] buffer, int offset, int count) throws IOException {
        int readSize = super.read(buffer, offset, count);
        bytesRead += Math.max(0, readSize);
        return readSize;
    }

    public synchronized void reset() throws IOException {
        super.reset();
        bytesRead = 0;
    }

    public long skip(long byteCount) throws IOException {
        long remaining = byteCount;
        while (remaining > 0) {
            long skipped = super.skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (super.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        long skipped = byteCount - remaining;
        bytesRead += skipped;
        return skipped;
    }
}
