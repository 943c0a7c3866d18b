package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.net.AdListCallback;
import com.vivo.mobilead.net.ApiException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Jobs: fetching an ad list and one ad. The parsers refuse an answer whose status is not 1 (the
 * status key is hidden, so an empty answer has none), and a failed request reaches the listener
 * with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListParserTest {

    @Test
    public void answerWithoutSuccessStatusIsAnError() throws Exception {
        try {
            new AdListParser(0, 0).parse(new JSONObject());
            fail();
        } catch (ApiException expected) {
        }
        try {
            new SingleAdParser().parse(new JSONObject());
            fail();
        } catch (ApiException expected) {
        }
        try {
            new SingleAdParser().parse(null);
            fail();
        } catch (ApiException e) {
            assertEquals(402123, e.getErrorCode());
        }
    }

    @Test
    public void failedAdListRequestReachesTheListener() throws Exception {
        HttpMethods.AD_URL = "http://127.0.0.1:1/ads";
        final int[] code = new int[1];
        List<AdItem2> items = new com.vivo.mobilead.net.AdListTask("ad", "", 1, 1, 1, 0, 0, "pos", null, null,
                new AdListCallback() {
                    @Override
                    public void onSuccess(List<AdItem2> ads) {
                    }

                    @Override
                    public void onFailure(int c, String msg) {
                        code[0] = c;
                    }
                }, 0, -1, null, null, 0, 0).call();
        assertNull(items);
        assertEquals(40216, code[0]);
    }
}
