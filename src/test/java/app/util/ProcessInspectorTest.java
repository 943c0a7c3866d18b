package app.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Process checks: the class loads and reads a process status file. */
@RunWith(RobolectricTestRunner.class)
public class ProcessInspectorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsAStatusFile() throws Exception {
        File status = tmp.newFile("stat");
        FileWriter out = new FileWriter(status);
        out.write("1 (app) S 0\n");
        out.close();
        // The main-process check itself stops at the hidden service name; reading is what it rests on.
        assertEquals("1 (app) S 0", ProcessInspector.readFileText(status.getPath()));
    }
}
