/*
 * Implements HPACK header compression for HTTP/2 header blocks: a 61-entry static table, a map
 * from each distinct static name to its first position, a Decoder and an Encoder. The Decoder
 * reads a block until its source is exhausted, picks the representation from each leading byte,
 * resolves indices against the static table and then its own dynamic table, and appends each
 * decoded header to a list that getAndResetHeaderList hands out and empties. The Encoder keeps no
 * table: it writes each header as an unindexed literal, reusing a static name index when one
 * matches.
 */
package hpack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class Hpack {
    public static final Map<ByteString, Integer> nameIndex;
    /**
     * Zero-based array; an entry's wire index is its position plus one, so the METHOD_NAME/GET
     * entry at position 1 is index 2 on the wire.
     */
    public static final Header[] staticTable;

    static {
        Header[] table = new Header[]{new Header(Header.AUTHORITY_NAME, ""), new Header(Header.METHOD_NAME, "GET"), new Header(Header.METHOD_NAME, "POST"),
                new Header(Header.PATH_NAME, "/"), new Header(Header.PATH_NAME, "/index.html"), new Header(Header.SCHEME_NAME, "http"),
                new Header(Header.SCHEME_NAME, "https"), new Header(Header.STATUS_NAME, "200"), new Header(Header.STATUS_NAME, "204"),
                new Header(Header.STATUS_NAME, "206"), new Header(Header.STATUS_NAME, "304"), new Header(Header.STATUS_NAME, "400"),
                new Header(Header.STATUS_NAME, "404"), new Header(Header.STATUS_NAME, "500"), new Header("accept-charset", ""),
                new Header("accept-encoding", "gzip, deflate"), new Header("accept-language", ""), new Header("accept-ranges", ""),
                new Header("accept", ""), new Header("access-control-allow-origin", ""), new Header("age", ""), new Header("allow", ""),
                new Header("authorization", ""), new Header("cache-control", ""), new Header("content-disposition", ""),
                new Header("content-encoding", ""), new Header("content-language", ""), new Header("content-length", ""), new Header("content-location", ""),
                new Header("content-range", ""), new Header("content-type", ""), new Header("cookie", ""), new Header("date", ""), new Header("etag", ""),
                new Header("expect", ""), new Header("expires", ""), new Header("from", ""), new Header("host", ""), new Header("if-match", ""),
                new Header("if-modified-since", ""), new Header("if-none-match", ""), new Header("if-range", ""), new Header("if-unmodified-since", ""),
                new Header("last-modified", ""), new Header("link", ""), new Header("location", ""), new Header("max-forwards", ""),
                new Header("proxy-authenticate", ""), new Header("proxy-authorization", ""), new Header("range", ""), new Header("referer", ""),
                new Header("refresh", ""), new Header("retry-after", ""), new Header("server", ""), new Header("set-cookie", ""),
                new Header("strict-transport-security", ""), new Header("transfer-encoding", ""), new Header("user-agent", ""), new Header("vary", ""),
                new Header("via", ""), new Header("www-authenticate", "")};
        // Assigned before buildNameIndex runs, because that method reads staticTable; swapping
        // these two lines would make it iterate a null array.
        staticTable = table;
        nameIndex = buildNameIndex();
    }

    /**
     * 返回不重复的标头名称。 Value Integer是该名称在静态表中首次出现的索引
     */
    public static Map<ByteString, Integer> buildNameIndex() {
        // Repeated names keep their first position: the two METHOD_NAME entries at 1 and 2 map to
        // 1, and the seven STATUS_NAME entries map to 7; iteration follows table order.
        LinkedHashMap map = new LinkedHashMap(staticTable.length);

        for (int i = 0; i < staticTable.length; ++i) {
            if (!map.containsKey(staticTable[i].name)) {
                map.put(staticTable[i].name, i);
            }
        }

        // Read-only, so callers sharing this static map cannot alter it; put or remove throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /**
     * 校验{@code name}作为标头字段名称不含大写字母。
     */
    public static ByteString checkLowercase(ByteString name) throws IOException {
        // Rejects only the ASCII upper-case bytes 'A' to 'Z' (65 to 90); digits, symbols, negative
        // non-ASCII bytes and an empty name all pass.
        int i = 0;

        for (int size = name.size(); i < size; ++i) {
            byte b = name.getByte(i);
            if (b >= 65 && b <= 90) {
                throw new IOException("PROTOCOL_ERROR response malformed: mixed case name: " + name.utf8());
            }
        }

        return name;
    }

    public static Map getNameIndex() {
        // Raw Map view of nameIndex; the Encoder casts its values back to Integer.
        return nameIndex;
    }


    public static Header[] getStaticTable() {
        return staticTable;
    }

    /**
     * Dynamic table state carries over between readHeaders calls, so one Decoder must be fed
     * header blocks in the order they were encoded. Entries fill dynamicTable from the end toward
     * the front: the newest sits at headIndex + 1 and the oldest in the last slot.
     */
    public static final class Decoder {

        public final List<Header> headers = new ArrayList<>();
        public final BufferedSource source;

        /**
         * Starts with 8 slots and doubles when full; occupied slots are headIndex + 1 through
         * headIndex + entryCount.
         */
        public Header[] dynamicTable = new Header[8];

        /**
         * Next free slot; it moves toward 0 as entries are added and back up on eviction, reaching
         * -1 when every slot is used.
         */
        public int headIndex = dynamicTable.length - 1;
        public int entryCount = 0;
        /**
         * Sum of hpackSize over stored entries, compared with maxTableSize to decide eviction.
         */
        public int dynamicTableSize = 0;

        /**
         * Working limit, changed by size updates in the stream; settingsMaxTableSize is the cap
         * that any such update must stay within.
         */
        public int maxTableSize;
        public int settingsMaxTableSize;

        /**
         * Both limits start at the given size; okio buffering allows reading single bytes and
         * length-prefixed strings from the source.
         */
        public Decoder(int maxTableSize, Source source) {
            settingsMaxTableSize = maxTableSize;
            this.maxTableSize = maxTableSize;
            this.source = Okio.buffer(source);
        }

        /**
         * 读取{@code source}中的全部标头直至数据耗尽。
         */
        public void readHeaders() throws IOException {
            // Reads each representation left in the source; one cut short makes okio throw
            // EOFException.
            while (!source.exhausted()) {
                // Masking with 0xff turns the signed byte into 0..255 so the bit tests below see
                // the real pattern.
                int readByte = source.readByte() & 0xff;
                // Checks run from the most specific pattern down; an indexed field with index 0 is
                // invalid. Example: 0x82 gives readInt 2, so position 1, the METHOD_NAME/GET
                // entry, is emitted.
                if (readByte == 0x80) { // 10000000
                    throw new IOException("index == 0");
                } else if ((readByte & 0x80) == 0x80) { // 1NNNNNNN
                    // 已索引的标头字段，索引由低7位以变长整型解码。
                    readIndexedHeader(readInt(readByte, 0x7f) - 1);
                } else if (readByte == 0x40) {  // 新名称、增量索引的字面量标头
                    // Exactly 0x40 means a 6-bit index of 0, so name and value are both literal
                    // strings and the pair is added to the dynamic table; any other 01xxxxxx byte
                    // names an existing entry.
                    readLiteralNewNameIndexed();
                } else if ((readByte & 0x40) == 0x40) {  // 01NNNNNN
                    // 已索引名称、增量索引的字面量标头
                    readLiteralHeaderWithIncrementalIndex(readInt(readByte, 0x3f) - 1);
                } else if ((readByte & 0x20) == 0x20) { //标头包含动态表大小更新
                    // The 5-bit integer is the new limit and may not exceed the settings cap; a
                    // smaller limit evicts entries at once.
                    maxTableSize = readInt(readByte, 0x1f);
                    if (maxTableSize < 0 || maxTableSize > settingsMaxTableSize) {
                        throw new IOException("Invalid dynamic table size update " + maxTableSize);
                    }
                    enforceTableSize();
                } else if (readByte == 0x10 || readByte == 0) {
                    // 0x00 (without indexing) and 0x10 (never indexed) both carry a literal name,
                    // are read alike and never enter the dynamic table.
                    readLiteralNewNameNoIndex();
                } else {
                    // Remaining bytes are 0000xxxx or 0001xxxx with a nonzero 4-bit index naming
                    // the header. Example: 0x0f, 0x10 decodes to 15 + 16 = 31, position 30,
                    // content-type.
                    readIndexedNameLiteral(readInt(readByte, 0x0f) - 1);
                }
            }
        }

        public List<Header> getAndResetHeaderList() {
            // Copy first, then clear: the caller owns the returned list and the next block starts
            // empty, while the dynamic table keeps its entries.
            List<Header> result = new ArrayList<>(headers);
            headers.clear();
            return result;
        }

        public void setSettingsMaxTableSize(int settingsMaxTableSize) {
            this.settingsMaxTableSize = settingsMaxTableSize;
            // A new settings value also becomes the working limit, and entries are evicted at once
            // if the table is now too large.
            maxTableSize = settingsMaxTableSize;
            enforceTableSize();
        }

        /**
         * 通过移除末尾的条目，重新操作动态表直至{@link #dynamicTableSize}<= {@link #maxTableSize} <p/>
         */
        public final void enforceTableSize() {
            if (maxTableSize >= dynamicTableSize) {
                return; //已使用尺寸没有达到限制
            }
            // A zero limit empties everything in one step rather than evicting entry by entry.
            if (maxTableSize == 0) {
                clearDynamicTable();
            } else {
                evictEntries(dynamicTableSize - maxTableSize);
            }
        }

        /**
         * 清除表中的所有条目
         */
        public final void clearDynamicTable() {
            // Nulling every slot lets dropped headers be garbage collected before the empty-table
            // state is restored.
            Arrays.fill(dynamicTable, null);
            headIndex = dynamicTable.length - 1;
            entryCount = 0;
            dynamicTableSize = 0;
        }

        /**
         * 从表尾驱逐最早加入的条目，返回驱逐的条目数
         */
        public final int evictEntries(int bytesToEvict) {
            int entriesEvicted = 0;
            if (bytesToEvict > 0) {
                // Walks from the oldest slot toward the head until enough bytes are freed.
                // Example: slots 5, 6, 7 hold sizes 40, 50, 60 with headIndex 4; evicting 70 drops
                // 60, then 50, leaving -40, so two entries go.
                for (int j = dynamicTable.length - 1; j >= headIndex && bytesToEvict > 0; j--) {
                    bytesToEvict -= dynamicTable[j].hpackSize;
                    dynamicTableSize -= dynamicTable[j].hpackSize;
                    entryCount--;
                    entriesEvicted++;
                }
                // Shifts the survivors toward the end so the oldest again sits in the last slot;
                // in the example slot 5 moves to 7 and headIndex becomes 6.
                System.arraycopy(dynamicTable, headIndex + 1, dynamicTable, headIndex + 1 + entriesEvicted,
                        entryCount);
                headIndex += entriesEvicted;
            }
            return entriesEvicted;
        }

        /**
         * index : 0开始索引   <p/>
         * 超出静态表范围的索引指向动态表中的条目
         */
        public final void readIndexedHeader(int index) throws IOException {
            // Positions 0 to 60 read the static table; larger ones have 61 subtracted, so dynamic
            // index 0 is the newest entry.
            if (isStaticIndex(index)) {
                Header staticEntry = getStaticTable()[index];
                headers.add(staticEntry);
            } else {
                int dynamicTableIndex = toArrayIndex(index - getStaticTable().length);
                if (dynamicTableIndex < 0 || dynamicTableIndex > dynamicTable.length - 1) {
                    throw new IOException("Header index too large " + (index + 1));
                }
                headers.add(dynamicTable[dynamicTableIndex]);
            }
        }

        /**
         * 将给定的索引转换成 dynamic table中正确的索引.
         */
        public final int toArrayIndex(int index) {
            // Example: with headIndex 5, dynamic index 0 maps to slot 6 and index 1 to slot 7.
            return headIndex + 1 + index;
        }

        public final boolean isStaticIndex(int index) {
            return index >= 0 && index <= getStaticTable().length - 1;
        }

        // 读取新名称、不加入索引的字面量标头
        public final void readLiteralNewNameNoIndex() throws IOException {
            // Only literal names are validated; names taken from a table by index are not checked
            // again.
            ByteString name = validateName(readByteString());

            ByteString value = readByteString();
            headers.add(new Header(name, value));
        }

        /**
         * 读取新名称的字面量标头并加入动态表。
         */
        public final void readLiteralNewNameIndexed() throws IOException {
            ByteString name = validateName(readByteString());
            ByteString value = readByteString();
            // Both callers in this class pass -1, which stores the header as the newest entry;
            // insertIntoDynamicTable also adds it to the output list.
            insertIntoDynamicTable(-1, new Header(name, value));
        }

        public final void readLiteralHeaderWithIncrementalIndex(int index) throws IOException {
            // Bounds are checked before getName so a bad index throws IOException instead of
            // reading a slot outside the table.
            checkNameIndex(index);
            ByteString name = getName(index);

            ByteString value = readByteString();
            insertIntoDynamicTable(-1, new Header(name, value));

        }

        /**
         * 读取已索引名称、不加入索引的字面量标头
         */
        public final void readIndexedNameLiteral(int index) throws IOException {
            checkNameIndex(index);
            ByteString name = getName(index);

            ByteString value = readByteString();
            headers.add(new Header(name, value));
        }

        /**
         * 在 static 表中获取 index 的名称，否则在 dynamic table 中获取 index 减去静态表长度后对应的名称。
         */
        public final ByteString getName(int index) {
            if (isStaticIndex(index)) {
                return getStaticTable()[index].name;
            }
            return dynamicTable[toArrayIndex(index - getStaticTable().length)].name;
        }

        private void checkNameIndex(int index) throws IOException {
            if (isStaticIndex(index)) {
                return;
            }
            int dynamicTableIndex = toArrayIndex(index - getStaticTable().length);
            // A dynamic index is valid only when its slot lies in headIndex + 1 through headIndex
            // + entryCount. Example: headIndex 5 with two entries: index 61 maps to slot 6 and
            // passes, index 63 maps to slot 8 and throws; the message adds 1 to show the wire
            // index.
            if (index < 0 || dynamicTableIndex <= headIndex || dynamicTableIndex > headIndex + entryCount) {
                throw new IOException("Header index too large " + (index + 1));
            }
        }


        /**
         * 在dynamic table的head插入Header条目(最晚的)，index 为 -1 表示新条目
         */
        public final void insertIntoDynamicTable(int index, Header entry) {
            // The header is emitted before any size check, so a header too large to store still
            // reaches the caller.
            headers.add(entry);

            // 新条目大小减去被替换条目大小
            int delta = entry.hpackSize;
            if (index != -1) { // Index -1 == new header.
                delta -= dynamicTable[toArrayIndex(index)].hpackSize;
            }
            // if the new or replacement header is too big, drop all entries.
            if (delta > maxTableSize) {
                clearDynamicTable();
                return;
            }

            // Evict headers to the required length.
            int bytesToEvict = (dynamicTableSize + delta) - maxTableSize;
            int entriesEvicted = evictEntries(bytesToEvict);

            if (index == -1) { // Adding a value to the dynamic table.
                // The array is full when entryCount equals its length. Doubling copies the old
                // slots into the upper half, so with 8 slots they move to 8..15 and headIndex
                // becomes 7.
                if (entryCount + 1 > dynamicTable.length) {
                    Header[] doubled = new Header[dynamicTable.length * 2];
                    System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
                    headIndex = dynamicTable.length - 1;
                    dynamicTable = doubled;
                }
                // Stores at the free head slot, then moves headIndex down, making the new entry
                // dynamic index 0.
                index = headIndex--;
                dynamicTable[index] = entry;
                entryCount++;
            } else { // Replace value at same position.
                index += toArrayIndex(index) + entriesEvicted;
                dynamicTable[index] = entry;
            }
            dynamicTableSize += delta;
        }

        // 读取长度前缀的字符串值作为string
        public ByteString readByteString() throws IOException {
            // 首字节最高位为1表示内容经过Huffman编码
            int firstByte = readByte();
            boolean huffmanDecoded = (firstByte & 0x80) == 0x80; // 1NNNNNNN
            // The length uses the low 7 bits with the same integer encoding as indices and counts
            // encoded bytes, not decoded ones.
            int length = readInt(firstByte, 0x7f);
            if (huffmanDecoded) {
                return ByteString.of(Huffman.getInstance().decode(source.readByteArray(length)));
            } else {
                return source.readByteString(length);
            }
        }

        public int readInt(int firstByte, int prefixMask) throws IOException {
            // 取首字节中前缀位的值
            int index = firstByte & prefixMask;
            // Values below the all-ones prefix fit in the first byte. Example with a 5-bit prefix:
            // 1337 arrives as 31, then 0x9a and 0x0a, giving 31 + 26 + (10 << 7) = 1337.
            if (index < prefixMask) {
                return index;
            }

            // 前缀位全为1时，继续读取后续字节，每字节7个有效位
            long result = prefixMask;
            int shift = 0;
            while (true) {
                int b = readByte();
                // Shifts 0, 7, 14, 21 and 28 are accepted, so at most five continuation bytes are
                // added; reading a sixth throws.
                if (shift > 28) {
                    throw new IOException("HPACK integer too large");
                }
                if ((b & 0x80) != 0) { // 0x80 {1000 0000}
                    // A set high bit means more bytes follow; its low 7 bits are added at the
                    // current shift.
                    result += (long) (b & 0x7f) << shift;
                    shift += 7;
                } else {
                    // The last byte has its high bit clear, so it is added whole.
                    result += (long) b << shift;
                    break;
                }
            }
            // The sum is kept in a long so a value past Integer.MAX_VALUE is caught here instead
            // of wrapping negative.
            if (result > Integer.MAX_VALUE) {
                throw new IOException("HPACK integer too large");
            }
            return (int) result;
        }

        // 读取一个无符号字节
        public final int readByte() throws IOException {
            // Unsigned 0..255, so callers can test the 0x80 flag and mask prefixes directly.
            return source.readByte() & 0xff;
        }
    }

    public static ByteString validateName(ByteString name) throws IOException {
        return checkLowercase(name);
    }


    /**
     * Writes header blocks to out without a dynamic table; each header is a literal the peer will
     * not index, and each string is written raw after its length.
     */
    public static final class Encoder {
        public final Buffer out;

        public Encoder(Buffer out) {
            this.out = out;
        }

        public void writeHeaders(List<Header> headerBlock) throws IOException {
            for (int i = 0, size = headerBlock.size(); i < size; i++) {
                // Names are lower-cased before lookup and writing, since the Decoder rejects
                // upper-case names; values are written unchanged.
                ByteString name = headerBlock.get(i).name.toAsciiLowercase();
                Integer staticIndex = (Integer) getNameIndex().get(name);
                // A match uses the 4-bit literal-without-indexing form with the wire index;
                // content-type at position 30 becomes bytes 0x0f, 0x10.
                if (staticIndex != null) {
                    // Literal Header Field without Indexing - Indexed Name.
                    writeInt(staticIndex + 1, 15, 0);
                    writeString(headerBlock.get(i).value);
                } else {
                    // A zero byte followed by the name string marks a new literal name.
                    out.writeByte(0x00); // Literal Header without Indexing - New Name.
                    writeString(name);
                    writeString(headerBlock.get(i).value);
                }
            }
        }

        public void writeInt(int value, int prefixMask, int bits) throws IOException {
            // Values below the mask fit in the prefix, with bits supplying the representation's
            // high bits.
            if (value < prefixMask) {
                out.writeByte(bits | value);
                return;
            }
            out.writeByte(bits | prefixMask);
            value -= prefixMask;
            // Each continuation byte carries the next 7 low bits with the high bit set, least
            // significant group first. Example: 1306 left after a 5-bit prefix writes 0x9a, then
            // 0x0a.
            while (value >= 0x80) {
                out.writeByte(0x80 | (value & 0x7f));
                value >>>= 7;
            }
            out.writeByte(value);
        }

        public void writeString(ByteString data) throws IOException {
            // A length prefix with high bit 0 marks a raw, not Huffman-coded, string of
            // data.size() bytes.
            writeInt(data.size(), 0x7f, 0);
            out.write(data);
        }
    }
}
