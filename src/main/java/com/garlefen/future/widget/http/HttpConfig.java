package com.garlefen.future.widget.http;

public class HttpConfig {

    /**
     * Timeout value shared by HTTP code: 10 * 1000 = 10000.
     */
    public static final int TIME_OUT_DELAY = 10 * 1000;

}
