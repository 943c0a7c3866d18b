package stream;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferWriter implements ResourceCloser {

    public ByteBuffer byteBuffer;

    /**
     * Constructs a new ByteBufferWriter object
     */
    public ByteBufferWriter() {
        ensureCapacity(10240);
    }

    /**
     * Perform any necessary cleanup actions.
     *
     * @see ResourceCloser#close()
     */
    @Override
    public void close() {
    }

    /**
     * Ensure that the underlying byte buffer has sufficient capacity. If it does not,
     * a larger byte buffer will be allocated and the position/limit updated accordingly. The content of the buffer
     * will not be preserved if the buffer's capacity has to be expanded.
     *
     * @param capacity The number of bytes required
     */
    public void ensureCapacity(int capacity) {
        if (byteBuffer == null || capacity > byteBuffer.capacity()) {
            byteBuffer = ByteBuffer.allocate(capacity);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) byteBuffer).clear();
    }

    /**
     * Get the buffer position.
     *
     * @return The buffer position.
     */
    public int getPosition() {
        return byteBuffer.position();
    }

    /**
     * Write the specified bytes to the underlying stream.
     *
     * @param bytes The bytes to write.
     */
    public void writeBytes(byte[] bytes) {
        byteBuffer.put(bytes);
    }

    /**
     * Skip the specified number of bytes.
     *
     * @param bytesToSkip The number of bytes to skip.
     */
    public void skipBytes(int bytesToSkip) {
        ((Buffer) byteBuffer).position(bytesToSkip + getPosition());
    }

    /**
     * Get the byte array containing the written data.
     *
     * @return The raw byte array.
     */
    public byte[] toByteArray() {
        return byteBuffer.array();
    }

    /**
     * Write the specified byte at the current position.
     *
     * @param value The octet value to write.
     */
    public void writeByte(byte value) {
        byteBuffer.put(value);
    }
}
