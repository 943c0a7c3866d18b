/*
 * Checks the HPACK codec in both directions: an encoder's output decodes back to the same list,
 * fixed header blocks decode as expected, and bad input (index 0, upper-case names) is refused. It
 * also checks Timer2's rules for stop and cancel, and which FrameType values count as headers.
 * Each decode uses a fresh Decoder over the given buffer, so no dynamic-table entries carry from
 * one test to the next.
 */
package hpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

/** The HPACK header codec of the HTTP/2 layer, and its timer and frame-type helpers. */
public class HpackTest {

    /**
     * Every test here calls readHeaders first and then getAndResetHeaderList, which returns the
     * list that readHeaders built.
     */
    private static List<Header> decode(Buffer block) throws IOException {
        Hpack.Decoder decoder = new Hpack.Decoder(4096, block);
        decoder.readHeaders();
        return decoder.getAndResetHeaderList();
    }

    /**
     * Names and values are compared as UTF-8 text, so a failed assert shows readable strings
     * rather than bytes.
     */
    private static void assertHeader(String name, String value, Header header) {
        assertEquals(name, header.name.utf8());
        assertEquals(value, header.value.utf8());
    }

    @Test
    public void encodedHeadersDecodeToTheSameList() throws IOException {
        Buffer out = new Buffer();
        new Hpack.Encoder(out).writeHeaders(Arrays.asList(
                new Header(Header.METHOD_NAME, "GET"), new Header("x-foo", "bar")));
        List<Header> headers = decode(out);
        assertEquals(2, headers.size());
        assertHeader(":method", "GET", headers.get(0));
        assertHeader("x-foo", "bar", headers.get(1));
    }

    @Test
    public void huffmanCodedRequestDecodes() throws IOException {
        // RFC 7541 C.4.1: indexed :method GET, :scheme http, :path /, then a Huffman-coded
        // :authority value.
        Buffer block = new Buffer().write(ByteString.decodeHex("828684418cf1e3c2e5f23a6ba0ab90f4ff"));
        List<Header> headers = decode(block);
        // Only three of the four entries are checked; entry 1, the scheme, is not asserted.
        assertEquals(4, headers.size());
        assertHeader(":method", "GET", headers.get(0));
        assertHeader(":path", "/", headers.get(2));
        assertHeader(":authority", "www.example.com", headers.get(3));
    }

    @Test
    public void headerTooBigForTheTableStaysInTheList() throws IOException {
        // A size update to 0, :method GET, then x-a: b with incremental indexing, which the empty
        // table cannot hold.
        Buffer block = new Buffer().write(ByteString.decodeHex("20824003782d610162"));
        List<Header> headers = decode(block);
        // The size update adds no entry, so the list holds two. The entry that the empty table
        // cannot store still appears in the list.
        assertEquals(2, headers.size());
        assertHeader("x-a", "b", headers.get(1));
    }

    @Test
    public void indexZeroIsRefused() {
        // A lone 0x80 is an indexed field with index 0, which HPACK does not allow, so decoding
        // must throw IOException.
        Buffer block = new Buffer().writeByte(0x80);
        assertThrows(IOException.class, () -> decode(block));
    }

    @Test
    public void upperCaseNameIsRefused() throws IOException {
        // checkLowercase throws IOException for a name with any upper-case letter, and returns a
        // lower-case name with the same text.
        assertThrows(IOException.class, () -> Hpack.checkLowercase(ByteString.encodeUtf8("X-Foo")));
        assertEquals("x-foo", Hpack.checkLowercase(ByteString.encodeUtf8("x-foo")).utf8());
    }

    @Test
    public void timerStopsOnlyAfterStartAndCancelMarksEndBeforeStart() {
        Timer2 timer = new Timer2();
        // stop before start throws IllegalStateException.
        assertThrows(IllegalStateException.class, timer::stop);
        timer.start();
        timer.cancel();
        // cancel after start sets endTimeInNs to startTimeInNs - 1 and counts awaitLatch down to
        // zero; after that, stop throws again.
        assertEquals(timer.startTimeInNs - 1, timer.endTimeInNs);
        assertEquals(0, timer.awaitLatch.getCount());
        assertThrows(IllegalStateException.class, timer::stop);
    }

    @Test
    public void onlySpdyHeadersCountAsHeaders() {
        // isReplyOrHeaders is true for SPDY_HEADERS, while isHeaders is false for HTTP_20_HEADERS.
        assertTrue(FrameType.SPDY_HEADERS.isReplyOrHeaders());
        assertFalse(FrameType.HTTP_20_HEADERS.isHeaders());
    }
}
