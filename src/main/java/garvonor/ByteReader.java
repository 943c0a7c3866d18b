/*
 * Reads fixed-width integers from a peekable stream in big- or little-endian order, and checks
 * four-character tags by reading one little-endian int. Each read fills a 4-byte array kept per
 * thread, which the next read on that thread overwrites.
 */
package garvonor;

import stream.DelegatingPeekStream;
import stream.PeekableStream;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;

public class ByteReader extends DelegatingPeekStream{
	public static ThreadLocal<byte[]> threadBuffer = new ThreadLocal<>();
	/**
	 * Creates the thread's array lazily on first use.
	 */
	public static byte[] getBuffer() {
		byte[] buffer = threadBuffer.get();
		if(buffer == null) {
			buffer = new byte[4];
			threadBuffer.set(buffer);
		}
		return buffer;
	}
	
	public ByteReader(PeekableStream delegate) {
		super(delegate);
	}
	
	public boolean matchesTag(String tag) throws IOException {
		if(TextUtils.isEmpty(tag))return false;
		if(tag.length() != 4)return false;
		int value = readIntLE();
		// Byte i of the int, lowest first, is the i-th stream byte, so tag "abcd" matches the
		// stream bytes 'a','b','c','d' in order.
		for(int i = 0; i < 4; i++) {
			int v = (value >> (i*8)) & 0xff;
			char c = tag.charAt(i);
			if(v != c)return false;
		}
		return true;
	}
	
	// 读取大端模式的整数
	public int readIntBE() throws IOException {
		byte[] buf = getBuffer();
		// read may return fewer bytes than asked, so this loops until four are filled; a negative
		// count means the stream ended early.
		for(int n = 0, r; n < 4; n += r) {
			r = read(buf, n, 4 - n);
			if(r < 0) throw new EOFException();
		}
		
		return (0xff&buf[3]) 
				| ((0xff&buf[2])<<8)
				| ((0xff&buf[1])<<16)
				| ((0xff&buf[0])<<24);
	}
	
	// 读取大端模式的整数
	public short readShortBE() throws IOException {
		byte[] buf = getBuffer();
		for(int n = 0, r; n < 2; n += r) {
			r = read(buf, n, 2 - n);
			if(r < 0) throw new EOFException();
		}
		
		// The cast keeps the low 16 bits, so bytes FF FE give -2.
		return (short) ((0xff&buf[1])
				| ((0xff&buf[0])<<8));
	}
	
	// 读取小端模式的整数 
	public int readIntLE() throws IOException {
		byte[] buf = getBuffer();
		for(int n = 0, r; n < 4; n += r) {
			r = read(buf, n, 4 - n);
			if(r < 0) throw new EOFException();
		}
		
		return (0xff&buf[0]) 
				| ((0xff&buf[1])<<8)
				| ((0xff&buf[2])<<16)
				| ((0xff&buf[3])<<24);
	}
}
