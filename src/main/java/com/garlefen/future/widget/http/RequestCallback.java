/*
 * Generic callback with one method for a failure message and one for loaded data of type T.
 */
package com.garlefen.future.widget.http;

public interface RequestCallback<T> {
    void onFailed(String msg);
    void onLoadData(T data);
}
