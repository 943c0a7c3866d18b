package stream;

import java.io.IOException;
import java.io.InputStream;

public class DelegatingPeekStream implements PeekableStream {

    public PeekableStream wrapped;

    public DelegatingPeekStream(PeekableStream wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getOffset() {
        return wrapped.getOffset();
    }

    @Override
    public InputStream restartStream() throws IOException {
        reset();
        return wrapped.restartStream();
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public byte peek() throws IOException {
        return wrapped.peek();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return wrapped.read(buffer, offset, count);
    }

    @Override
    public void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }
}
