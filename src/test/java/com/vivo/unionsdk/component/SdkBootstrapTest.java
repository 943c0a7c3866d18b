package com.vivo.unionsdk.component;

import org.junit.Test;

/** The interface check of the start-up refuses: the expected interface names are hidden. */
public class SdkBootstrapTest {

    @Test(expected = RuntimeException.class)
    public void verifyInterfacesRefusesWhenTheNamesDoNotMatch() {
        SdkBootstrap.verifyInterfaces();
    }
}
