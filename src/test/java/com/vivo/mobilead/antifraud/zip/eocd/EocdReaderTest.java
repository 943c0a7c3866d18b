/*
 * Writes a one-entry ZIP with ZipOutputStream and checks that the reader finds the
 * end-of-central-directory record together with its file offset. The central directory's offset
 * plus its size must land exactly on that record, and the bytes at that offset must start with the
 * central directory header signature. A file of 100 zero bytes has no such record, and the search
 * returns null.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Job: finding a ZIP's end-of-central-directory record and the central directory in it.
 */
@RunWith(RobolectricTestRunner.class)
public class EocdReaderTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void centralDirectoryOffsetIsRead() throws Exception {
        File zip = tmp.newFile("a.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("a.txt"));
        out.write("hello".getBytes());
        out.closeEntry();
        out.close();

        RandomAccessFile raf = new RandomAccessFile(zip, "r");
        Pair<ByteBuffer, Long> eocd = EocdReader.findEocdBuffer(raf);
        long cdOffset = EocdReader.getCentralDirOffset(eocd.first);
        long cdSize = EocdReader.getCentralDirSize(eocd.first);
        // A ZIP written in one pass has nothing between its central directory and the end record,
        // so offset plus size equals the record's position held in eocd.second.
        assertEquals(eocd.second.longValue(), cdOffset + cdSize);
        raf.seek(cdOffset);
        // ZIP stores numbers little-endian while readInt reads big-endian, so the bytes are
        // reversed before comparing with the header signature 0x02014b50.
        assertEquals(0x02014b50, Integer.reverseBytes(raf.readInt()));
        raf.close();
    }

    @Test
    public void fileWithoutEocdGivesNull() throws Exception {
        File f = tmp.newFile("b.bin");
        FileOutputStream out = new FileOutputStream(f);
        // Bytes that are all zero cannot contain the record's signature, so the search finds
        // nothing.
        out.write(new byte[100]);
        out.close();
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        assertNull(EocdReader.findEocdBuffer(raf));
        raf.close();
    }
}
