/*
 * Supplies a new peekable stream on each call; open may throw IOException.
 */
package app.source;

import stream.PeekableStream;

import java.io.IOException;

public interface SourceFactory {

	public PeekableStream open() throws IOException;
}
