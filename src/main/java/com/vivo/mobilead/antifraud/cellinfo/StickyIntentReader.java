package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads integer extras from a sticky broadcast.
 */
public final class StickyIntentReader {

    /**
     * Reads five integer extras of a sticky broadcast into a map.
     *
     * @return the extras, or an empty map when no context or intent is available
     */
    public static Map<String, Integer> getIntExtras() {
        Map<String, Integer> result = new HashMap<>();
        Context context = AppContextHolder.context;
        if (context == null) {
            return result;
        }
        int firstValue;
        int secondValue;
        int thirdValue;
        int fourthValue;
        int fifthValue;
        try {
            // A null receiver returns the last sticky intent without subscribing.
            Intent stickyIntent = context.registerReceiver(
                    null, new IntentFilter(StringDecoder2.decode(new byte[]{}, 126)));
            if (stickyIntent == null) {
                return result;
            }
            firstValue = stickyIntent.getIntExtra(
                    StringDecoder2.decode(new byte[]{}, 153), 0);
            secondValue = stickyIntent.getIntExtra(
                    StringDecoder.decode(new byte[]{}, 152), 0);
            thirdValue = stickyIntent.getIntExtra(
                    StringDecoder.decode(new byte[]{}, 179), 100);
            fourthValue = stickyIntent.getIntExtra(
                    StringDecoder2.decode(new byte[]{}, 244), 0);
            fifthValue = stickyIntent.getIntExtra(
                    StringDecoder2.decode(new byte[]{}, 30), 0);
        } catch (Exception e) {
            return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 236), firstValue);
        result.put(StringDecoder.decode(new byte[]{}, 35), secondValue);
        result.put(StringDecoder.decode(new byte[]{}, 43), thirdValue);
        result.put(StringDecoder2.decode(new byte[]{}, 238), fourthValue);
        result.put(StringDecoder.decode(new byte[]{}, 78), fifthValue);
        return result;
    }
}
