/*
 * Finds the APK Signing Block through the ZIP end-of-central-directory record, picks out its v2
 * entry, and parses each signer in that entry into its certificates. findSigningBlock comes first:
 * the SigningBlock it returns is what parseSigners reads, and it moves the file pointer of the
 * RandomAccessFile. Every size is read little-endian and checked against the bytes that remain, so
 * malformed input ends in an IOException.
 */
package com.vivo.mobilead.antifraud.cellinfo.apksig;

import app.crypto.StringDecoder2;

import android.util.Pair;

import com.vivo.mobilead.antifraud.zip.eocd.EocdReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the signers' certificates from an APK's v2 signature: the APK Signing Block sits just
 * before the ZIP central directory, and its v2 entry lists each signer's certificates. The
 * signatures themselves are not checked here.
 */
public final class ApkSignatureV2 {

    private static final int V2_BLOCK_ID = 0x7109871a;
    /**
     * The block ends with a 16-byte magic, read as two little-endian longs: the low half is at
     * footer offset 8 and the high half at offset 16.
     */
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * The footer is the 8-byte block size followed by the 16-byte magic.
     */
    private static final int FOOTER_SIZE = 24;

    private ApkSignatureV2() {
    }

    /** The v2 entry of an APK Signing Block. */
    public static final class SigningBlock {
        final ByteBuffer value;

        SigningBlock(ByteBuffer value) {
            this.value = value;
        }
    }

    /** The certificates of each signer, the signer's own certificate first. */
    public static final class Signers {
        public final X509Certificate[][] certificates;

        Signers(X509Certificate[][] certificates) {
            this.certificates = certificates;
        }
    }

    public static SigningBlock findSigningBlock(RandomAccessFile apk) throws IOException {
        Pair<ByteBuffer, Long> eocd = EocdReader.findEocdBuffer(apk);
        if (eocd == null) {
            throw new IOException("not a ZIP archive");
        }
        // ZIP64 archives are refused before the central directory offset is read.
        if (EocdReader.hasZip64Locator(apk, eocd.second)) {
            throw new IOException("ZIP64 APK not supported");
        }
        long cdOffset = EocdReader.getCentralDirOffset(eocd.first);
        // The block must end exactly where the central directory starts, so at least the 24-byte
        // footer and the 8-byte leading size have to fit before it.
        if (cdOffset < FOOTER_SIZE + 8) {
            throw new IOException("no APK Signing Block");
        }
        ByteBuffer footer = ByteBuffer.allocate(FOOTER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(cdOffset - FOOTER_SIZE);
        apk.readFully(footer.array());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new IOException("no APK Signing Block");
        }
        // blockSize counts everything after the leading size field, footer included. For example,
        // a size of 4088 means a 4096-byte block that starts at cdOffset - 4096.
        long blockSize = footer.getLong(0);
        long totalSize = blockSize + 8;
        // Rejects a size too small to hold the footer, too large for one byte array, or reaching
        // back past the start of the file.
        if (blockSize < FOOTER_SIZE || totalSize > Integer.MAX_VALUE || totalSize > cdOffset) {
            throw new IOException("bad APK Signing Block size " + blockSize);
        }
        ByteBuffer block = ByteBuffer.allocate((int) totalSize).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(cdOffset - totalSize);
        apk.readFully(block.array());
        // The size is stored at both ends of the block, and the two copies must match.
        if (block.getLong(0) != blockSize) {
            throw new IOException("APK Signing Block sizes differ");
        }
        // The id-value pairs lie between the leading size and the footer, from offset 8 up to
        // totalSize - 24.
        ByteBuffer pairs = slice(block, 8, (int) totalSize - FOOTER_SIZE);
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new IOException("truncated APK Signing Block entry");
            }
            // Each pair is an 8-byte length, a 4-byte id, then length - 4 bytes of value. A length
            // under 4 cannot even hold the id.
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new IOException("bad APK Signing Block entry size " + length);
            }
            // next is computed before the id is read, because length includes the id.
            int next = pairs.position() + (int) length;
            int id = pairs.getInt();
            if (id == V2_BLOCK_ID) {
                // The first v2 entry wins, and its slice holds the value without the id.
                return new SigningBlock(slice(pairs, pairs.position(), next));
            }
            // Entries with any other id are skipped by jumping to next.
            pairs.position(next);
        }
        throw new IOException("no v2 signature in the APK Signing Block");
    }

    public static Signers parseSigners(RandomAccessFile apk, SigningBlock block) throws IOException {
        try {
            // the certificate type is the one AppInfoHelper names, and it is hidden there
            CertificateFactory factory = CertificateFactory.getInstance(StringDecoder2.decode(new byte[]{}, 93));
            // The duplicate leaves the SigningBlock's own position untouched, so the same block
            // can be parsed again. The byte order is set again because duplicate does not keep it.
            ByteBuffer signers = lengthPrefixed(block.value.duplicate().order(ByteOrder.LITTLE_ENDIAN));
            List<X509Certificate[]> result = new ArrayList<>();
            while (signers.hasRemaining()) {
                ByteBuffer signer = lengthPrefixed(signers);
                ByteBuffer signedData = lengthPrefixed(signer);
                // The first field of the signed data is skipped, so the next field read is the
                // certificate list.
                lengthPrefixed(signedData);
                ByteBuffer certificates = lengthPrefixed(signedData);
                List<X509Certificate> certs = new ArrayList<>();
                while (certificates.hasRemaining()) {
                    ByteBuffer cert = lengthPrefixed(certificates);
                    byte[] encoded = new byte[cert.remaining()];
                    cert.get(encoded);
                    certs.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded)));
                }
                // A signer with no certificates is an error, so every row of Signers holds at
                // least one certificate.
                if (certs.isEmpty()) {
                    throw new IOException("signer without certificates");
                }
                result.add(certs.toArray(new X509Certificate[0]));
            }
            if (result.isEmpty()) {
                throw new IOException("no signers");
            }
            return new Signers(result.toArray(new X509Certificate[0][]));
        } catch (CertificateException | BufferUnderflowException e) {
            throw new IOException("bad v2 signature: " + e, e);
        }
    }

    private static ByteBuffer lengthPrefixed(ByteBuffer source) throws IOException {
        // A field is a 4-byte little-endian length followed by that many bytes. A negative length,
        // or one longer than what remains, is refused.
        if (source.remaining() < 4) {
            throw new IOException("truncated length-prefixed field");
        }
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("bad length-prefixed field size " + length);
        }
        int start = source.position();
        // Moves the source past the field, so the next call reads the following field.
        source.position(start + length);
        return slice(source, start, start + length);
    }

    /**
     * Returns the bytes from start to end of source, by absolute index, as a buffer whose position
     * is 0. It shares content with source but does not move source's position. Little-endian is
     * set because slice resets the byte order.
     */
    private static ByteBuffer slice(ByteBuffer source, int start, int end) {
        ByteBuffer copy = source.duplicate();
        copy.position(0);
        copy.limit(end);
        copy.position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}
