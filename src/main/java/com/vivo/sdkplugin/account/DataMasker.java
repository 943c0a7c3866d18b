/*
 * Masks a string for display by picking one of three branches: a value PatternValidator accepts as
 * a code has only its first separated part shortened, a value matching its format has characters 3
 * to 6 replaced, and any other value keeps a short prefix and its last character.
 */
package com.vivo.sdkplugin.account;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.sdkplugin.validation.PatternValidator;

/**
 * Utility class for masking sensitive data
 */
public class DataMasker {
    /**
     * Masks sensitive data
     * @param data Data to mask
     * @return Masked data
     */
    public static String mask(String data) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        
        if (PatternValidator.isValidCode(data)) {
            String[] parts = data.split(ResourceUtils.decode(new byte[] {
            }, 87));
            if (parts[0].length() > 3) {
                // Prefix is length minus 3, capped at 4: a 10-character part shows 4 characters, a
                // 5-character part shows 2.
                int showPrefix = parts[0].length() - 3;
                if (showPrefix > 4) {
                    showPrefix = 4;
                }
                return parts[0].substring(0, showPrefix) + ResourceUtils.decode(new byte[] {
                }, 78)
                        + parts[0].substring(parts[0].length() - 1)
                        + ResourceStringDecoder.decode(new byte[] {
                        }, 247) + parts[1];
            }
        }
        else if (PatternValidator.matchesFormat(data)) {
            // Keeps indices 0 to 2 and everything from index 7, so the input must be at least 7
            // characters.
            return data.substring(0, 3) + ResourceStringDecoder.decode(new byte[] {
            }, 153) + data.substring(7);
        }
        else {
            int length = data.length();
            if (length > 3) {
                int showPrefix = length - 3;
                if (showPrefix > 4) {
                    showPrefix = 4;
                }
                return data.substring(0, showPrefix) + ResourceStringDecoder.decode(new byte[] {
                }, 6)
                        + data.substring(data.length() - 1);
            }
            else if (length == 3) {
                return data.substring(0, 1) + ResourceUtils.decode(new byte[] {
                }, 140)
                        + data.substring(data.length() - 1);
            }
            else if (length == 2) {
                return data.substring(0, 1) + ResourceUtils.decode(new byte[] {
                }, 65);
            }
        }
        // Reached unchanged for one-character input, or a code whose first part has 3 characters
        // or fewer.
        return data;
    }
}
