/*
 * Names four header frame kinds; each predicate tests only SPDY kinds, so HTTP_20_HEADERS answers
 * false to all.
 */
package hpack;

public enum FrameType
{
    SPDY_SYN_STREAM, SPDY_REPLY, SPDY_HEADERS, HTTP_20_HEADERS;

    public boolean isHeaders() { return this == SPDY_HEADERS; }
    public boolean isSynStream() { return this == SPDY_SYN_STREAM; }
    public boolean isReply() { return this == SPDY_REPLY; }

    public boolean isReplyOrHeaders()
    {
        return (this == SPDY_REPLY) || (this == SPDY_HEADERS);
    }
}
