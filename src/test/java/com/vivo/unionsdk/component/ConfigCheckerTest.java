package com.vivo.unionsdk.component;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the SDK's self-check of the game's set-up reports what is missing. */
@RunWith(RobolectricTestRunner.class)
public class ConfigCheckerTest {

    @Test
    public void aMissingManifestAssetIsReported() {
        try {
            new ConfigChecker(RuntimeEnvironment.getApplication()).doTask();
            fail("the missing asset should be reported");
        } catch (IllegalArgumentException expected) {
            // reportErrors throws once any error was collected
        }
    }
}
