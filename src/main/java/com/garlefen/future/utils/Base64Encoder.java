/*
 * Base64-encodes bytes with Android's NO_WRAP flag, so the output contains no line breaks.
 */
package com.garlefen.future.utils;

import android.util.Base64;

public class Base64Encoder {

    public static byte[] b64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
