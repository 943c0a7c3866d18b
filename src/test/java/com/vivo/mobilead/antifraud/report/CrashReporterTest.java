package com.vivo.mobilead.antifraud.report;

import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the crash-report payload is built as JSON (its keys are hidden, so they collide).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void reportIsJson() throws Exception {
        StringBuilder deep = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            deep.append("frame ").append(i);
        }
        String report = CrashReporter.getInstance().buildReport(new RuntimeException(deep.toString()));
        assertNotNull(new JSONObject(report));
    }
}
