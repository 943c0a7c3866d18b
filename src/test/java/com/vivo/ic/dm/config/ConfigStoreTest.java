/*
 * Initialises the config store singleton with the Robolectric application, then checks that
 * reading key k, which nothing has stored, gives back the caller's default d.
 */
package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Config store: with nothing stored the caller's default is returned. */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void missingValueGivesTheDefault() {
        ConfigStore.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals("d", ConfigStore.getInstance().getValue("k", "d"));
    }
}
