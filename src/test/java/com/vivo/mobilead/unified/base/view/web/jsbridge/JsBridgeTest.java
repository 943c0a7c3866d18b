/*
 * Checks that JsBridge.sendTrack parses its string and forwards the resulting JsMessage to the
 * listener's sendTrack, and that text which is not JSON produces no call. Recorder implements each
 * listener method but keeps only the track messages.
 */
package com.vivo.mobilead.unified.base.view.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.vivo.mobilead.unified.base.view.jsbridge.JsMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job: the JS bridge hands each parsed message to its listener; bad JSON gives no call. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private static class Recorder implements JsBridge.JsListener {
        final List<JsMessage> tracks = new ArrayList<>();

        /**
         * The other callbacks are left empty because only sendTrack is counted here.
         */
        public void getAdsData(JsMessage message) { }
        public void sendTrack(JsMessage message) { tracks.add(message); }
        public void closeWebview(JsMessage message) { }
        public void requestVideoCallback(JsMessage message) { }
        public void setVideoState(JsMessage message) { }
        public void adsConvert(JsMessage message) { }
        public void startWobbleObserver(JsMessage message) { }
        public void closeWobbleObserver(JsMessage message) { }
        public void reducePlayTime(JsMessage message) { }
        public void registerVisibilityStateChange(JsMessage message) { }
        public void registerVideoStateChange(JsMessage message) { }
    }

    @Test
    public void trackMessageReachesListenerAndBadJsonDoesNot() {
        JsBridge bridge = new JsBridge();
        Recorder recorder = new Recorder();
        bridge.setListener(recorder);

        // "{}" is valid JSON with no fields, and it still yields one non-null message.
        bridge.sendTrack("{}");
        assertEquals(1, recorder.tracks.size());
        assertNotNull(recorder.tracks.get(0));

        // "x" fails to parse, so the count stays at 1 from the earlier call.
        bridge.sendTrack("x");
        assertEquals(1, recorder.tracks.size());
    }
}
