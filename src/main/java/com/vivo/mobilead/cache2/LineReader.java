package com.vivo.mobilead.cache2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    private final InputStream stream;

    private final Charset charset;

    private byte[] buf;

    private int pos;

    private int limit;

    /**
     * Constructs a new {@code LineReader} with a buffer of 8192 bytes.
     *
     * @param in the {@link InputStream} to read data from.
     * @param charset the charset used to decode data. Only
     * {@link IoUtils#BASE_CHARSET} is supported.
     * @throws NullPointerException if {@code in} or {@code charset} is {@code
     * null}.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity.
     *
     * @param in the {@link InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset the charset used to decode data. Only
     * {@link IoUtils#BASE_CHARSET} is supported.
     * @throws NullPointerException if {@code in} or {@code charset} is {@code
     * null}.
     * @throws IllegalArgumentException if the capacity is negative, or if the
     * specified charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 192));
        }
        if (!charset.equals(IoUtils.BASE_CHARSET)) {
            throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 215));
        }
        this.stream = in;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    /**
     * Closes this reader. This implementation closes the underlying
     * input stream and releases the resources allocated for the buffer.
     *
     * @throws IOException if an error occurs while closing the underlying input stream.
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException(StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
            }
            if (pos >= limit) {
                fill();
            }
            for (int i = pos; i != limit; ++i) {
                if (buf[i] == '\n') {
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while(true) {
                out.write(buf, pos, limit - pos);
                // Mark unterminated line in case fill() throws EOFException or IOException.
                limit = -1;
                fill();
                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with pos == limit
     *
     * @throws EOFException if the stream is exhausted before the requested
     * number of bytes were read.
     */
    private void fill() throws IOException {
        int result = stream.read(buf,  0,  buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    public static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }

    public boolean isEof() {
        return limit == -1;
    }
}
