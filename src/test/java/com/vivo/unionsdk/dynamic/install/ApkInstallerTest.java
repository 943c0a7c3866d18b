/*
 * Checks two result codes of ApkInstaller.verifyApk: -1 when no ApkInfo is given, and 3 when the
 * file at the path is not a readable archive.
 */
package com.vivo.unionsdk.dynamic.install;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.vivo.unionsdk.module.dynamic.update.model.ApkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Plug-in update: the downloaded APK's checks and their result codes. */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {

    @Test
    public void missingUpdateInfoGivesMinusOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(-1, ApkInstaller.verifyApk(context, "/nowhere.apk", null));
    }

    @Test
    public void aFileThatIsNoApkGivesThree() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes plain text into the app's files directory, so the file exists but cannot be
        // opened as an APK. A non-null, empty ApkInfo makes the result differ from the -1 of the
        // first test.
        File file = new File(context.getFilesDir(), "plugin.apk");
        FileOutputStream out = new FileOutputStream(file);
        out.write("not an archive".getBytes("UTF-8"));
        out.close();
        assertEquals(3, ApkInstaller.verifyApk(context, file.getPath(), new ApkInfo()));
    }
}
