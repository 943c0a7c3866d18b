/*
 * Each call to open builds a new FileReplayStream over the stored file and key, reading key under
 * the factory's lock because key is public and mutable.
 */
package app.source;

import stream.FileReplayStream;
import stream.PeekableStream;

import java.io.File;
import java.io.IOException;

public class FileSourceFactory implements SourceFactory {

	public String key;
    public final File file;

    @Override
	public PeekableStream open() throws IOException {
		FileReplayStream stream;
		synchronized (this) {
            stream = new FileReplayStream(file, key);
        }
		return stream;
	}
	
	public FileSourceFactory(File file, String key) {
		this.file = file;
		this.key = key;
	}
}
