/*
 * Callback pair for one request: success receives the raw JSON string and failure a PublicResult,
 * both tagged with the caller's requestCode.
 */
package com.garlefen.future.http;

public interface RequestCallback {

    void onSuccess(int requestCode, String json);

    void onFail(int requestCode, PublicResult result);
}
