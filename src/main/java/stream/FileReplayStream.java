package stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 重置时重新打开文件流
 */
public class FileReplayStream extends DelegatingPeekStream {

    public final File file;
    public String fileTag;

    public FileReplayStream(File file, String tag) throws IOException {
        super(new CountingPeekStream(new FileInputStream(file)));
        this.file = file;
        this.fileTag = tag;
    }

    public void reset() throws IOException {
        wrapped.close();
        wrapped = new CountingPeekStream(new FileInputStream(file));
    }
}
