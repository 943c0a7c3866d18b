package com.vivo.mobilead.antifraud.cellinfo.apksig;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Job: the APK signature probe refuses an archive that has no v2 signature.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkSignatureV2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unsignedArchiveHasNoSigningBlock() throws Exception {
        File apk = tmp.newFile("unsigned.apk");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
        out.putNextEntry(new ZipEntry("classes.dex"));
        out.write(new byte[64]);
        out.closeEntry();
        out.close();
        RandomAccessFile raf = new RandomAccessFile(apk, "r");
        try {
            ApkSignatureV2.findSigningBlock(raf);
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("APK Signing Block"));
        } finally {
            raf.close();
        }
    }
}
