/*
 * URL-decodes a string as UTF-8, returning empty for null and the input unchanged if decoding
 * throws.
 */
package com.garlefen.future.utils;

import java.net.URLDecoder;

public class StringUtils {

    public static String decodeUrl(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
