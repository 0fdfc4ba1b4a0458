/*
 * Result callback: onSuccess gets the data, onError gets the failure.
 */
package com.beltavo.voicebase.callback;

import com.beltavo.voicebase.exception.ApiHttpException;

public interface OnDataListener<T> {
    void onSuccess(T data);

    void onError(ApiHttpException e);
}
