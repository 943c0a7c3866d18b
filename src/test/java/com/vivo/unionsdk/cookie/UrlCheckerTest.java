package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Web cookies: a page's host is matched against a host list by its domain suffix. */
@RunWith(RobolectricTestRunner.class)
public class UrlCheckerTest {

    @Test
    public void hostMatchesByDomainSuffix() throws Exception {
        assertTrue(UrlChecker.matchesHostList("https://a.b.com/x", new ArrayList<String>(Arrays.asList(".b.com"))));
        assertFalse(UrlChecker.matchesHostList("https://a.b.com/x", new ArrayList<String>(Arrays.asList(".c.com"))));
    }
}
