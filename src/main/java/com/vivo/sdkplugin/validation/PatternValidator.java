package com.vivo.sdkplugin.validation;

import crypto.ResourceStringDecoder;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Static regex checks. isValidCode rejects null or empty input and input that lacks a required
 * substring before it runs a full-match pattern. matchesFormat applies its own pattern directly.
 * Each call compiles its pattern anew.
 */
public class PatternValidator {

      public static boolean isValidCode(String code) {
          if (TextUtils.isEmpty(code) || !code.contains(ResourceStringDecoder.sd(new byte[]{}, 95))) {
              return false;
          }
          return Pattern.compile(ResourceStringDecoder.sd(new byte[]{}, 30)).matcher(code).matches();
      }

      public static boolean matchesFormat(String input) {
          return Pattern.compile(ResourceStringDecoder.sd(new byte[]{}, 116))
                  .matcher(input).matches();
      }
}
