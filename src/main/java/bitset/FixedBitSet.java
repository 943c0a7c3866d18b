package bitset;

/**
 * 一个固定的大小位set. 类似于{@link java.util.BitSet}
 * 位数组表示BitSet。 默认情况下所有位都设置为“ false”。
 */
public class FixedBitSet {
    /**
     * Number of addressable bits; get and set ignore any index outside 0 to size - 1.
     */
    public final int size;

    /**
     * Bit i lives in byte i / 8 at mask 1 << (i % 8), so bit 0 is the least significant bit of
     * byte 0.
     */
    public final byte[] bits;

    /**
     * 构造一个大小为nbits的空白位set
     *
     * @param   nbits   有效索引范围为{@code 0} <b>(包括)</b> 到
     *                  {@code nbits} <b>(不包括)</b>。
     */
    public FixedBitSet(int nbits) {
        this.size = nbits;
        // Rounds up to whole bytes: 9 bits take 2 bytes, 16 take 2, and any size up to 8
        // (including 0 or negative) takes 1.
        this.bits = new byte[nbits > 8 ? (nbits % 8 == 0 ? nbits / 8 : 1 + nbits / 8) : 1];
    }

    /**
     * 返回此集合中设置为“ true”的Set bit数
     *
     * @return   此位set中设置为{@code true}的位数
     */
    public int cardinality() {
        int sum = 0;
        for (byte b : bits) {
            // Each step clears the lowest set bit, so the loop runs once per set bit. The result
            // is narrowed back to a byte, so a negative byte also reaches 0.
            while (b != 0) {
                b &= b - 1;
                ++sum;
            }
        }
        return sum;
    }

    /**
     * 获取该位set的位的大小(位数)
     *
     * @return 当前大小(位数)
     */
    public int getSize() {
        return size;
    }

    /**
     * 获取对应在位所在 byte[]中的索引位置
     *
     * @param bitIndex 位索引
     * @return 求得结果, = bitIndex / 8
     */
    public final int byteIndex(int bitIndex) {
        return bitIndex / 8;
    }

    /**
     * 返回指定的位索引处的位值.
     * 该索引的基址为0
     *
     * @param   index        the bit index.
     * @return  位指数的值
     */
    public boolean get(int index) {
        boolean result = false;
        // An out-of-range index reads as false instead of throwing.
        if (index >= 0 && index < size) {
            byte b = bits[byteIndex(index)];
            if ((b & (1 << bitIndex(index))) != 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取对应字节中的位索引
     *
     * @param bitIndex 位索引
     * @return 该位在所在字节中的位置, = bitIndex % 8
     */
    public final int bitIndex(int bitIndex) {
        return bitIndex % 8;
    }

    /**
     * 根据索引修改指定位的值
     */
    public void set(int index, boolean value) {
        // An out-of-range index is silently ignored.
        if (index >= 0 && index < size) {
            if (value) {
                bits[byteIndex(index)] |= (1 << bitIndex(index));
            } else {
                bits[byteIndex(index)] &= ~(1 << bitIndex(index));
            }
        }
    }

    /**
     * 将此 FixedBitSet 转换为其字符串表示形式.
     *
     * @return 表示此位set值的字符串。
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        // Prints one digit per bit, e.g. "[1,0,1]"; size 0 gives "[]".
        for (int i = 0; i < size; i++) {
            builder.append(get(i) ? "1" : "0");
            if (i < size - 1) {
                builder.append(',');
            }
        }
        builder.append(']');
        return builder.toString();
    }
}
