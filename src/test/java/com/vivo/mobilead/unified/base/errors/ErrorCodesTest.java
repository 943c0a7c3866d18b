package com.vivo.mobilead.unified.base.errors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: error-code mapping (the code prefix and the message texts are hidden, so empty). */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

    @Test
    public void codesKeepTheirValueUnderTheEmptyPrefix() {
        assertEquals(5, ErrorCodes.parseSlotCode(5));
        assertEquals(402121, ErrorCodes.parseErrorCode(402121));
    }

    @Test
    public void unknownCodeGivesTheDefaultMessage() {
        assertEquals("d", ErrorCodes.getMessageOrDefault(999, "d"));
        assertEquals("", ErrorCodes.getMessage(999));
    }
}
