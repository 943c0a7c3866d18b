/*
 * Builds a static string-to-string map that is filled once, when the class is first initialized,
 * and read afterwards through the public field. Each key and each value comes from calling
 * decodeAndDecrypt on either StringDecoder or StringDecoder2 with an empty byte array and an
 * integer argument. Which class is used varies from pair to pair, so a key and its value may come
 * from different decoders. Once class initialization has finished, the map holds whatever those 39
 * put calls produced.
 */
package com.vivo.mobilead.base;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import java.util.HashMap;

/**
 * Has no methods; callers look up strings directly in the shared table field.
 */
public class StringLookup {

    /**
     * The field initializer must stay above the static block, because Java runs static
     * initializers in source order; if the block came first, table would still be null when the
     * block calls put on it.
     */
    public static HashMap<String, String> table=new HashMap<>();
    static {
// Every call passes a fresh empty array, so only the integer argument and the choice of decoder
// class differ between calls. Any exception thrown by a decoder here escapes the static
// initializer and makes class initialization fail.
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},199),StringDecoder2.decodeAndDecrypt(new byte[]{},8));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},243),StringDecoder.decodeAndDecrypt(new byte[]{},206));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},172),StringDecoder2.decodeAndDecrypt(new byte[]{},149));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},37),StringDecoder.decodeAndDecrypt(new byte[]{},55));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},108),StringDecoder2.decodeAndDecrypt(new byte[]{},220));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},203),StringDecoder.decodeAndDecrypt(new byte[]{},158));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},135),StringDecoder.decodeAndDecrypt(new byte[]{},38));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},194),StringDecoder.decodeAndDecrypt(new byte[]{},166));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},71),StringDecoder2.decodeAndDecrypt(new byte[]{},88));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},168),StringDecoder.decodeAndDecrypt(new byte[]{},61));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},167),StringDecoder2.decodeAndDecrypt(new byte[]{},231));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},64),StringDecoder.decodeAndDecrypt(new byte[]{},80));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},47),StringDecoder.decodeAndDecrypt(new byte[]{},208));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},114),StringDecoder.decodeAndDecrypt(new byte[]{},81));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},215),StringDecoder.decodeAndDecrypt(new byte[]{},159));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},19),StringDecoder.decodeAndDecrypt(new byte[]{},26));
// HashMap.put replaces an existing entry, so if two calls produce equal keys, the later pair's
// value is the one kept and the map ends up with fewer than 39 entries.
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},52),StringDecoder2.decodeAndDecrypt(new byte[]{},37));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},196),StringDecoder.decodeAndDecrypt(new byte[]{},21));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},169),StringDecoder.decodeAndDecrypt(new byte[]{},109));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},55),StringDecoder.decodeAndDecrypt(new byte[]{},243));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},150),StringDecoder2.decodeAndDecrypt(new byte[]{},196));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},10),StringDecoder.decodeAndDecrypt(new byte[]{},18));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},105),StringDecoder2.decodeAndDecrypt(new byte[]{},125));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},167),StringDecoder2.decodeAndDecrypt(new byte[]{},31));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},201),StringDecoder2.decodeAndDecrypt(new byte[]{},80));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},108),StringDecoder.decodeAndDecrypt(new byte[]{},159));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},133),StringDecoder2.decodeAndDecrypt(new byte[]{},67));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},36),StringDecoder2.decodeAndDecrypt(new byte[]{},2));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},24),StringDecoder.decodeAndDecrypt(new byte[]{},181));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},17),StringDecoder2.decodeAndDecrypt(new byte[]{},57));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},227),StringDecoder.decodeAndDecrypt(new byte[]{},137));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},255),StringDecoder2.decodeAndDecrypt(new byte[]{},176));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},119),StringDecoder2.decodeAndDecrypt(new byte[]{},186));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},31),StringDecoder2.decodeAndDecrypt(new byte[]{},17));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},124),StringDecoder2.decodeAndDecrypt(new byte[]{},158));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},31),StringDecoder2.decodeAndDecrypt(new byte[]{},173));
table.put(StringDecoder2.decodeAndDecrypt(new byte[]{},189),StringDecoder2.decodeAndDecrypt(new byte[]{},0));
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},78),StringDecoder.decodeAndDecrypt(new byte[]{},17));
// This is the last insertion, so the map is complete after this line.
table.put(StringDecoder.decodeAndDecrypt(new byte[]{},230),StringDecoder2.decodeAndDecrypt(new byte[]{},163));
    }
}
