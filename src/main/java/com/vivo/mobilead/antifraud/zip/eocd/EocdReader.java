package com.vivo.mobilead.antifraud.zip.eocd;

import app.crypto.StringDecoder2;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EocdReader {
    
    /**
     * Byte offsets of fields inside the EOCD record: central directory size at 12, its offset at
     * 16, comment length at 20.
     */
    private static final int CENTRAL_DIR_OFFSET_OFFSET = 16;
    private static final int CENTRAL_DIR_SIZE_OFFSET = 12;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    /**
     * A record with an empty comment is exactly 22 bytes; the comment length is a 16-bit field, so
     * 65535 is the largest comment.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_LENGTH = 65535;
    // "PK\6\7" read big-endian by RandomAccessFile.readInt()
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    public EocdReader() {}
    
    /**
     * getInt and getShort follow the buffer's order, so a big-endian buffer would misread every
     * field.
     */
    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 242));
        }
    }

    public static long getCentralDirOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // The index is absolute but based on position, so a buffer whose position marks the record
        // start also works.
        return readUnsignedInt(eocd, eocd.position() + CENTRAL_DIR_OFFSET_OFFSET);
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        // Masking keeps the value unsigned: bytes FF FF FF FF read as -1 become 4294967295.
        return ((long) buffer.getInt(offset)) & 0xFFFFFFFFL;
    }
    
    private static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xFFFF;
    }
    
    public static Pair<ByteBuffer, Long> findEocdBuffer(RandomAccessFile apk)
            throws IOException {
        if (apk.length() < EOCD_MIN_SIZE) {
            return null;
        }
        
        // The no-comment case is tried first because it needs only a 22-byte read.
        Pair<ByteBuffer, Long> eocdAndOffsetInFile = searchEocd(apk, 0);
        
        if (eocdAndOffsetInFile != null) {
            return eocdAndOffsetInFile;
        }
        
        return searchEocd(apk, MAX_COMMENT_LENGTH);
    }

    private static Pair<ByteBuffer, Long> searchEocd(RandomAccessFile apk,
            int maxCommentSize)
                    throws IOException {
        if ((maxCommentSize < 0) || (maxCommentSize > MAX_COMMENT_LENGTH)) {
            throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 193) + maxCommentSize);
        }
        
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }
        
        // For a 100-byte file with maxCommentSize 65535, bufSize is 22 + min(65535, 78) = 100, so
        // the whole file is read.
        int bufSize = EOCD_MIN_SIZE +
                (int) Math.min(maxCommentSize, fileSize - EOCD_MIN_SIZE);
        ByteBuffer eocdBuf = ByteBuffer.allocate(bufSize);
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - bufSize;
        apk.seek(bufOffsetInFile);
        apk.readFully(eocdBuf.array(), eocdBuf.arrayOffset(), eocdBuf.capacity());
        
        int eocdOffsetInBuf = findEocdOffset(eocdBuf);
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        eocdBuf.position(eocdOffsetInBuf);
        // The slice shares the buffer's bytes and has position 0 at the signature, as the getters
        // expect.
        ByteBuffer eocd = eocdBuf.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocd, bufOffsetInFile + eocdOffsetInBuf);
    }

    private static int findEocdOffset(ByteBuffer eocdBuf) {
        checkLittleEndian(eocdBuf);
        
        int capacity = eocdBuf.capacity();
        if (capacity < EOCD_MIN_SIZE) {
            return -1;
        }

        int maxCommentLength = Math.min(capacity - EOCD_MIN_SIZE, MAX_COMMENT_LENGTH);
        // The scan starts from the last possible record start and moves back one byte per step. A
        // signature counts only if its comment-length field equals i, which means the record ends
        // exactly at the buffer's end. For example, with capacity 30 and i = 8, the offset is 0
        // and the field must read 8.
        for (int i = 0; i <= maxCommentLength; i++) {
            int eocdOffset = capacity - EOCD_MIN_SIZE - i;
            if (eocdBuf.getInt(eocdOffset) == EOCD_SIGNATURE) {
                int actualCommentLength = readUnsignedShort(eocdBuf, eocdOffset + COMMENT_LENGTH_OFFSET);
                if (actualCommentLength == i) {
                    return eocdOffset;
                }
            }
        }
        return -1;
    }

    public static final boolean hasZip64Locator(RandomAccessFile apk, long eocdOffset)
            throws IOException {
        // The ZIP64 locator is a fixed 20 bytes placed directly before the EOCD; a negative offset
        // means there is no room for one.
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (locatorOffset < 0) {
            return false;
        }
        apk.seek(locatorOffset);
        return (apk.readInt() == ZIP64_LOCATOR_SIGNATURE);
    }

    public static long getCentralDirSize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CENTRAL_DIR_SIZE_OFFSET);
    }
    
}
