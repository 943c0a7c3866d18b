/*
 * Checks that FileReplayStream tracks its offset through read, skip and reset, and that ByteReader
 * matches tags and reads integers in both byte orders over that stream. It also checks
 * ByteWriter's output in both byte orders. Every input is a file in a JUnit temporary folder,
 * which the rule removes after each test.
 */
package stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import garvonor.ByteReader;
import garvonor.ByteWriter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image decoder's byte streams: replayable file stream, tag and integer reader, writers. */
@RunWith(RobolectricTestRunner.class)
public class ByteStreamsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Try-with-resources closes the output stream, so the bytes are on disk before a stream opens
     * the file.
     */
    private File file(byte[] content) throws IOException {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content);
        }
        return f;
    }

    @Test
    public void fileStreamCountsOffsetAndResetReopens() throws IOException {
        FileReplayStream stream = new FileReplayStream(file(new byte[]{1, 2, 3, 4, 5, 6}), "t");
        byte[] buf = new byte[4];
        assertEquals(4, stream.read(buf, 0, 4));
        // getOffset counts the bytes that read and skip use: 4 after the read and 5 after the
        // skip.
        assertEquals(4, stream.getOffset());
        assertEquals(1, stream.skip(1));
        assertEquals(5, stream.getOffset());
        stream.reset();
        // reset brings the offset back to 0, and peek then sees the first byte, 1.
        assertEquals(0, stream.getOffset());
        assertEquals(1, stream.peek());
    }

    @Test
    public void readerMatchesRiffTagAndReadsBothByteOrders() throws IOException {
        File f = file(new byte[]{'R', 'I', 'F', 'F', 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 'W', 'E', 'B', 'P'});
        ByteReader reader = new ByteReader(new FileReplayStream(f, "t"));
        assertTrue(reader.matchesTag("RIFF"));
        // matchesTag used up the 4-byte tag. Bytes 1 2 3 4 read little-endian give 0x04030201, and
        // the next 1 2 3 4 read big-endian give 0x01020304.
        assertEquals(0x04030201, reader.readIntLE());
        assertEquals(0x01020304, reader.readIntBE());
        assertEquals(0x0102, reader.readShortBE());
        // readShortBE reads 1 2 as 0x0102, which leaves the reader at 'WEBP', so the RIFF tag does
        // not match.
        assertEquals(false, reader.matchesTag("RIFF"));
    }

    @Test
    public void writersPutBothByteOrders() {
        ByteWriter writer = new ByteWriter();
        writer.writeIntLE(0x11223344);
        writer.writeIntBE(0x11223344);
        byte[] out = new byte[8];
        System.arraycopy(writer.toByteArray(), 0, out, 0, 8);
        // 0x11223344 is written little-endian as 44 33 22 11 and then big-endian as 11 22 33 44;
        // only the first 8 bytes of toByteArray are compared.
        assertArrayEquals(new byte[]{0x44, 0x33, 0x22, 0x11, 0x11, 0x22, 0x33, 0x44}, out);
        assertEquals(8, writer.getPosition());
    }
}
