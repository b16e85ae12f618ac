/*
 * Reports whether a string holds any char treated as emoji: any surrogate half, or one in several
 * fixed ranges or listed code points.
 */
package com.garlefen.future.utils;

/**
 * 表情判断
 */
public class EmojiFilter {

    public static boolean containsEmoji(String source) {
        // A null string contains nothing, so it yields false.
        if (source == null) return false;
        for (int i = 0; i < source.length(); i++) {
            if (isEmojiCharacter(source.charAt(i))) return true;
        }
        return false;
    }

    private static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x00A9 || c == 0x00AE || c == 0x203C || c == 0x2049 || (c >= 0x2190 && c <= 0x21FF);
    }
}
