package com.vivo.mobilead.antifraud.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job: the hex/bit-invert key decoder. (generateId stops at its hidden format string.)
 */
public class KeyDecoderTest {

    @Test
    public void decodesInvertedHex() {
        assertEquals("ab", KeyDecoder.decode("9e9d"));
        assertEquals("", KeyDecoder.decode(""));
    }

    @Test(expected = NumberFormatException.class)
    public void rejectsTextThatIsNotHex() {
        KeyDecoder.decode("zz");
    }
}
