/*
 * Checks that the uuid from StatsReporter is not empty, stays the same across getInstance calls,
 * and equals the value saved through ChannelPrefs.
 */
package com.vivo.unionsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.vivo.unionsdk.ChannelPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Statistics: the report uuid is made once, kept, and sent with every report. */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    @Test
    public void uuidIsMadeOnceAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        String uuid = StatsReporter.getInstance(app).getUuid();
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, StatsReporter.getInstance(app).getUuid());
        // The handed-out uuid must be the persisted one, so a later run that reads it back gets
        // the same value.
        assertEquals(uuid, ChannelPrefs.getInstance(app).loadUuid());
    }
}
