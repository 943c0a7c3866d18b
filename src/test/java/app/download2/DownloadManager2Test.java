/*
 * Drives DownloadManager2's in-memory task table. Status updates reach the listeners registered
 * for that URL and the global listeners, and getStatus, checkStatus and getProgress read the
 * stored state back. The Recorder keeps each callback as "key:status:progress", so the order and
 * number of deliveries can be compared as strings.
 */
package app.download2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Download state and its listeners: per-URL listeners and the "*" listeners hear each change. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    static final class Recorder implements DownloadListener2 {
        final List<String> events = new ArrayList<>();

        @Override
        public void onProgress(String key, int status, int progress, long completed) {
            events.add(key + ":" + status + ":" + progress);
        }
    }

    @Test
    public void statusChangesReachKeyAndGlobalListeners() {
        DownloadManager2 manager = new DownloadManager2();
        Context context = RuntimeEnvironment.getApplication();
        Recorder one = new Recorder();
        Recorder all = new Recorder();
        manager.addListener("http://h/a.apk", one);
        manager.addGlobalListener(all);
        // The recorder named one is registered both for a.apk and globally, so a change to a.apk
        // reaches it twice.
        manager.addGlobalListener(one);

        // Listeners report progress 0 for this call, not the 7 passed in.
        manager.updateStatusAndProgress("http://h/a.apk", 4, 7);
        manager.updateStatusAndProgress("http://h/b.apk", 2, 0);

        assertEquals(List.of("http://h/a.apk:4:0", "http://h/a.apk:4:0", "http://h/b.apk:2:0"), one.events);
        assertEquals(List.of("http://h/a.apk:4:0", "http://h/b.apk:2:0"), all.events);
        assertEquals(4, manager.getStatus(context, "http://h/a.apk", false));
        assertEquals(2, manager.checkStatus(context, "http://h/b.apk"));

        // After removal from the global list, one still hears a.apk through its key listener.
        manager.removeGlobalListener(one);
        // startDownload reports status 1 with progress 100, which adds exactly one event.
        manager.startDownload("http://h/a.apk");
        assertEquals("http://h/a.apk:1:100", one.events.get(3));
        assertEquals(4, one.events.size());
    }

    @Test
    public void unknownOrEmptyUrlsHaveNoDownload() {
        DownloadManager2 manager = new DownloadManager2();
        Context context = RuntimeEnvironment.getApplication();
        // An empty URL gives status 0.
        assertEquals(0, manager.getStatus(context, "", true));
        // No cached apk: the task is created as status 0 with no progress.
        assertEquals(0, manager.checkStatus(context, "http://h/none.apk"));
        assertEquals(0, manager.getProgress(context, "http://h/none.apk"));
    }

    @Test
    public void statusWithBit0x40ClearsProgressAndOnlyStatus4ShowsIt() {
        DownloadManager2 manager = new DownloadManager2();
        Context context = RuntimeEnvironment.getApplication();
        // The table is emptied so that "u" is created fresh by startDownload.
        manager.tasks.clear();
        manager.startDownload("u");
        DownloadManager2.TaskState state = manager.getOrLoadTask(context, "u");
        state.status = 4;
        state.progress = 55;
        // With status 4 the stored progress is reported unchanged.
        assertEquals(55, manager.getProgress(context, "u"));
        // Status 0x40 has that bit set, so the stored progress is reset to 0. The status is no
        // longer 4 either, so getProgress also gives 0.
        manager.updateStatusAndProgress("u", 0x40, 0);
        assertEquals(0, state.progress);
        assertEquals(0, manager.getProgress(context, "u"));
    }
}
