package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.AdInfo;
import app.model.AdItem;

/** Ad JSON: what makes a response usable. The JSON key names are hidden strings. */
@RunWith(RobolectricTestRunner.class)
public class AdJsonParserTest {

    @Test
    public void aResponseNeedsBothLandingUrlAndAdId() {
        assertNull(AdJsonParser.parseAd(new JSONObject()));
        assertFalse(AdJsonParser.isValidResponse(null));
        assertFalse(AdJsonParser.isValidResponse(new AdItem(null)));
        AdInfo info = new AdInfo();
        info.url = "https://landing";
        assertFalse(AdJsonParser.isValidResponse(new AdItem(info)));
        info.adId = "42";
        assertTrue(AdJsonParser.isValidResponse(new AdItem(info)));
    }

    @Test
    public void newStyleIsDecidedByTheTypeCode() throws Exception {
        // Every key reads the same hidden name, so one value stands for the flag and the type.
        assertTrue(AdJsonParser2.isNewStyle(new JSONObject().put("", 5)));
        assertTrue(AdJsonParser2.isNewStyle(new JSONObject().put("", 38)));
        assertFalse(AdJsonParser2.isNewStyle(new JSONObject().put("", 1)));
        assertFalse(AdJsonParser2.isNewStyle(null));
        assertTrue(AdJsonParser2.isSpecialType(12));
        assertFalse(AdJsonParser2.isSpecialType(5));
        assertNull(AdJsonParser2.parseAdInfo(new JSONObject()).url);
    }
}
