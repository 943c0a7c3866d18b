/*
 * Appends ints one byte at a time in a fixed order, so the buffer's own order setting doesn't
 * change what they write.
 */
package garvonor;

import stream.ByteBufferWriter;

import java.nio.ByteOrder;

public class ByteWriter extends ByteBufferWriter{
	// 写出，小端模式的整数
	public void writeIntLE(int value) {
		writeByte((byte)(value & 0xff));
		writeByte((byte)((value>>8) & 0xff));
		writeByte((byte)((value>>16) & 0xff));
		writeByte((byte)((value>>24) & 0xff));
	}
	
	// 写出，大端模式的整数
	public void writeIntBE(int value) {
		writeByte((byte)((value>>24) & 0xff));
		writeByte((byte)((value>>16) & 0xff));
		writeByte((byte)((value>>8) & 0xff));
		writeByte((byte)(value & 0xff));
	}
	
	@Override
	public void ensureCapacity(int capacity) {
		super.ensureCapacity(capacity);
		
		// Sets big-endian after every capacity check, whatever buffer super leaves in byteBuffer.
		byteBuffer.order(ByteOrder.BIG_ENDIAN);
	}
}
