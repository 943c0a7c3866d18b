package com.welnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ClassRegistryTest {

    // The keep-list job: building ClassRegistry resolves every class it names.
    @Test
    public void keepListResolvesEveryNamedClass() {
        Class[] clzz = new ClassRegistry().clzz;
        assertEquals(406, clzz.length);
        for (Class c : clzz) {
            assertNotNull(c);
        }
    }
}
