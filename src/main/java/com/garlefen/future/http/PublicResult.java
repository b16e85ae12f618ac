/*
 * Serializable holder for a response's result and msg strings; toString returns msg alone, so it
 * is null when only the no-arg constructor was used.
 */
package com.garlefen.future.http;

import java.io.Serializable;

/**
 * 接口返回的公共部分：result 为 "succ" 表示成功，msg 为提示信息
 */
public class PublicResult implements Serializable {

    public String result;
    public String msg;

    public PublicResult() {
    }

    public PublicResult(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
