package hpack;

import okio.ByteString;

/**
 * One HPACK header field: a name and a value, with the size it takes in a dynamic table.
 */
public final class Header {
    public static final ByteString AUTHORITY_NAME = ByteString.encodeUtf8(":authority");
    public static final ByteString METHOD_NAME = ByteString.encodeUtf8(":method");
    public static final ByteString PATH_NAME = ByteString.encodeUtf8(":path");
    public static final ByteString SCHEME_NAME = ByteString.encodeUtf8(":scheme");
    public static final ByteString STATUS_NAME = ByteString.encodeUtf8(":status");

    public final ByteString name;
    public final ByteString value;
    /**
     * RFC 7541 section 4.1: the octets of name and value plus 32.
     */
    public final int hpackSize;

    public Header(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }

    public Header(ByteString name, String value) {
        this(name, ByteString.encodeUtf8(value));
    }

    public Header(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        this.hpackSize = 32 + name.size() + value.size();
    }
}
