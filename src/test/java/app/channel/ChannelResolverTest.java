/*
 * Builds minimal APK files whose zip comment holds the channel, and points the application's
 * sourceDir at them to check ChannelResolver. resolveChannel reports the channel without its
 * numeric suffix, while rawChannel keeps the comment as written. readApkChannel applies the suffix
 * and length rules to a single file.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install channel: the first source that has one wins; a numeric suffix is split off. */
@RunWith(RobolectricTestRunner.class)
public class ChannelResolverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One one-byte entry makes the file a valid zip, and setComment puts the channel text in the
     * archive's end comment.
     */
    private File apk(String comment) throws Exception {
        File file = tmp.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        out.write(0);
        out.setComment(comment);
        out.close();
        return file;
    }

    @Test
    public void apkChannelIsUsedWhenTheAdSdksHaveNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The generated file becomes the application's source APK, so its comment is what the
        // resolver reads.
        context.getApplicationInfo().sourceDir = apk("ch_3").getPath();
        ChannelResolver resolver = ChannelResolver.sharedInstance();
        // sharedInstance returns the same object on each call.
        assertSame(resolver, ChannelResolver.sharedInstance());
        // The numeric suffix "_3" is removed in the result and kept in rawChannel.
        assertEquals("ch", resolver.resolveChannel(context));
        assertEquals("ch_3", resolver.rawChannel);
    }

    @Test
    public void apkChannelRulesForSuffixesAndLength() throws Exception {
        ChannelResolver resolver = new ChannelResolver();
        // A non-numeric suffix stays. "a_1" loses its numeric "_1". An 11-character comment gives
        // empty text, and so does an empty file that is no zip at all.
        assertEquals("ch_x", resolver.readApkChannel(apk("ch_x")));
        assertEquals("a", resolver.readApkChannel(apk("a_1")));
        assertEquals("", resolver.readApkChannel(apk("muchtoolong")));
        assertEquals("", resolver.readApkChannel(tmp.newFile("empty.apk")));
    }

    @Test
    public void noChannelAnywhereGivesEmptyText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = apk("null").getPath();
        // A comment of "null" counts as no channel, and with no other source the result is empty
        // text.
        assertEquals("", new ChannelResolver().resolveChannel(context));
    }
}
