/*
 * Two-method callback reporting a login outcome as either onSuccess or onCancel.
 */
package com.garlefen.future.app.activity;

public interface ILoginListener {

    void onSuccess();

    void onCancel();
}
