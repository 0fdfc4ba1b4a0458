/*
 * Login outcome callback without data: success, or an ApiHttpException on failure.
 */
package com.beltavo.voicebase.callback;

import com.beltavo.voicebase.exception.ApiHttpException;

public interface OnLoginStatusListener {
    void onSuccess();

    void onError(ApiHttpException e);
}
