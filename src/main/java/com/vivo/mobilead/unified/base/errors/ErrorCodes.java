/*
 * Turns numeric codes into prefixed codes and maps codes to message strings. Each parse method
 * puts a decoded prefix in front of the code's decimal text and parses the result as an int. When
 * that parse fails, for example because the joined digits exceed Integer.MAX_VALUE (2147483647),
 * the input code comes back unchanged. Messages live in a static SparseArray that is filled on
 * first lookup.
 */
package com.vivo.mobilead.unified.base.errors;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;
import android.util.SparseArray;

public class ErrorCodes {

    private static SparseArray<String> messages = new SparseArray<>();

    public static int parseErrorCode(int vivoErrorCode) {
        try{
            // The int is appended as text, so 12 adds the characters "12" after the prefix; a
            // NumberFormatException falls through to returning the code unchanged.
            return Integer.parseInt(ResourceStringDecoder.decode(new byte[]{}, 85)+vivoErrorCode);
        } catch (Exception e){

        }
        return vivoErrorCode;
    }

    public static int parseSlotCode(int slotCode) {
        try {
            // Same prefix-and-parse scheme as parseErrorCode, with a different prefix.
            return Integer.parseInt(ResourceStringDecoder.decode(new byte[]{}, 17)+slotCode);
        } catch (Exception e){

        }
        return slotCode;
    }
    public static int parseTypeCode(int typeCode) {
        try {
            return Integer.parseInt(ResourceUtils.decode(new byte[]{}, 176)+typeCode);
        } catch (Exception e){

        }
        return typeCode;
    }

    public static int parseSubCode(int subCode) {
        try {
            return Integer.parseInt(ResourceUtils.decode(new byte[]{}, 71)+subCode);
        } catch (Exception e){

        }
        return subCode;
    }

    public static int parsePrefixedCode(int code) {
        try {
            return Integer.parseInt(ResourceStringDecoder.decode(new byte[]{}, 66)+code);
        } catch (Exception e){

        }
        return code;
    }

    public static String getMessage(int code) {
        // The table is empty only until the first lookup fills it, so later calls skip
        // initMessages.
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        if (TextUtils.isEmpty(msg)) {
            // Codes without an entry, such as 3 or 20004, get this fixed fallback text.
            msg = ResourceUtils.decode(new byte[]{}, 93);
        }
        return msg;
    }

    public static String getMessageOrDefault(int code, String defaultMsg) {
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        // Unlike getMessage, a missing code returns the caller's default, which may be null.
        return defaultMsg;
    }

    private static void initMessages() {

        // Nine codes are registered: 2, 4, 5 and 20001 through 20007 except 20004.
        messages.put(2, ResourceStringDecoder.decode(new byte[]{}, 18));
        messages.put(4, ResourceUtils.decode(new byte[]{}, 112));
        messages.put(5, ResourceUtils.decode(new byte[]{}, 205));
        messages.put(20001, ResourceUtils.decode(new byte[]{}, 38));
        messages.put(20002, ResourceStringDecoder.decode(new byte[]{}, 89));
        messages.put(20003, ResourceUtils.decode(new byte[]{}, 211));
        messages.put(20005, ResourceStringDecoder.decode(new byte[]{}, 243));
        messages.put(20006, ResourceUtils.decode(new byte[]{}, 164));
        messages.put(20007, ResourceStringDecoder.decode(new byte[]{}, 168));
    }

}
